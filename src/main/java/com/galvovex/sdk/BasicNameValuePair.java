/*
 * Name/value pair that passes both strings straight to NameValuePair's constructor.
 */
package com.galvovex.sdk;

public class BasicNameValuePair extends NameValuePair
{

   public BasicNameValuePair(String name,String value)
    {
        super(name,value);
    }

}
