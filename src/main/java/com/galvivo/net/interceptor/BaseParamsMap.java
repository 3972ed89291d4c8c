/*
 * Holds process-wide header name/value pairs in one static map that BaseParamsInterceptor reads on
 * every request, so a putParam or removeParam call takes effect from the next request onward.
 */
package com.galvivo.net.interceptor;

import java.util.HashMap;

public class BaseParamsMap {
    private static HashMap<String,String> params=new HashMap<>();

    public static synchronized void putParam(String key,String value){
        // Recreates the map if the reference is null, so a put never fails.
        if(params==null){
            params=new HashMap<>();
        }
        params.put(key,value);
    }

    public static synchronized String getParam(String key){
        if(params==null){
            return null;
        }
        return params.get(key);
    }

    public static synchronized HashMap<String,String> getParams(){
        return params==null?null:new HashMap<>(params);
    }

    public static synchronized void removeParam(String key){
        if(params==null){
            return;
        }
        params.remove(key);
    }
}
