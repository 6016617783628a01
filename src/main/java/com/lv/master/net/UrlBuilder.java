/*
 * Appends query parameters to a base URL, putting "?" before the first and "&" before each later
 * one. Values are appended exactly as given, with no encoding.
 */
package com.lv.master.net;

public class UrlBuilder {
    private StringBuffer sb;
    /**
     * Counts the parameters added so far. Only zero selects the "?" separator.
     */
    private int mParameterNum = 0;

    public UrlBuilder(String url){
        sb = new StringBuffer();
        sb.append(url);
    }

    /**
     * Example: new UrlBuilder("/list").add("a","1").add("b",2) yields "/list?a=1&b=2".
     */
    public UrlBuilder add(String parameterName, String value){
        if(mParameterNum == 0)
            sb.append("?").append(parameterName).append("=").append(value);
        else
            sb.append("&").append(parameterName).append("=").append(value);

        mParameterNum ++;

        return this;
    }
    public UrlBuilder add(String parameterName, int value){
        if(mParameterNum == 0)
            sb.append("?").append(parameterName).append("=").append(value);
        else
            sb.append("&").append(parameterName).append("=").append(value);

        mParameterNum ++;

        return this;
    }
    public UrlBuilder add(String parameterName,boolean flag) {
        if(mParameterNum == 0)
            sb.append("?").append(parameterName).append("=").append(flag);
        else
            sb.append("&").append(parameterName).append("=").append(flag);

        mParameterNum ++;

        return this;
    }

    /**
     * Takes an already formed pair such as "k=v" and uses the same separator rule.
     */
    public UrlBuilder add(String parameter){
        if(mParameterNum == 0)
            sb.append("?").append(parameter);
        else
            sb.append("&").append(parameter);

        mParameterNum ++;

        return this;
    }

    /**
     * Appends "/page" and does not count as a parameter. Called after add, it lands after the
     * query, giving for example "/list?a=1/3".
     */
    public UrlBuilder addPage(int page){
        sb.append("/").append(page);

        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }

}
