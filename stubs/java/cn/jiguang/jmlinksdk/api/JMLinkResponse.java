// Stand-in for JMLink (cn.jiguang.jmlinksdk.api): the handler a resolved deep link is given to.
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {
    void response(JMLinkResponseObj responseObj);
}
