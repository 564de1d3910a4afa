/*
 * Keeps a static String-keyed map of tdxV2JyUserInfo. initV2JyUserInfoMan must run before
 * releaseJyUserInfoMan clears it.
 */
package com.syvitix.jyViewV2;

import java.util.HashMap;

public class tdxV2JyUserInfoMan {

    public static HashMap<String, tdxV2JyUserInfo> m_mapUserInfo;

    public static void initV2JyUserInfoMan(){

        m_mapUserInfo = new HashMap<>();

    }

    public static void releaseJyUserInfoMan(){
        m_mapUserInfo.clear();


    }
}
