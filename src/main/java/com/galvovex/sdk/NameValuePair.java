package com.galvovex.sdk;

/**
 * 请求参数的名称和值，Task 把它们加入 POST 表单.
 */
public class NameValuePair
{
    private final String name;
    private final String value;

    public NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return name + "=" + value;
    }
}
