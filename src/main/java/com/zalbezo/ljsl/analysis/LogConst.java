/*
 * Step names, their numeric codes and the log header type used by Analysis; each Chinese name is
 * both the map key and the step_name text sent.
 */
package com.zalbezo.ljsl.analysis;

import java.util.HashMap;
import java.util.Map;

class LogConst {
    public static final String HEADER_LOG_TYPE_USER = "log_client_loss";

    public static final String SETUP_STEP_NAME = "应用启动";
    public static final String INIT_STEP_NAME = "SDK初始化开始";
    public static final String TOTAL_REQUEST_LOGIN_OR_REGISTER = "点击SDK登录/注册";
    public static final String LOGIN_START_STEP_NAME = "调用SDK登录";
    public static final String LOGIN_SUCC_STEP_NAME = "SDK登录成功";
    public static final String TOTAL_REQUEST_LOGIN_OR_REGISTER_NET_ERR = "SDK登录/注册请求网络失败";
    public static final String TOTAL_REQUEST_LOGIN_OR_REGISTER_RETURN_ERR = "SDK登录/注册请求返回值错误";
    public static final String GAME_STEP_NAME = "跳转到选服页";

    /**
     * Filled by an instance initializer on an anonymous HashMap subclass when the class loads; a
     * step name missing here reports code -1.
     */
    public static final Map<String, Integer> step_map = new HashMap<String, Integer>() {{
        put(SETUP_STEP_NAME, 16000);
        put(INIT_STEP_NAME, 16009);
        put(LOGIN_START_STEP_NAME, 16109);
        put(TOTAL_REQUEST_LOGIN_OR_REGISTER, 16800);
        put(LOGIN_SUCC_STEP_NAME, 16110);
        put(TOTAL_REQUEST_LOGIN_OR_REGISTER_RETURN_ERR, 16801);
        put(TOTAL_REQUEST_LOGIN_OR_REGISTER_NET_ERR, 16802);
        put(GAME_STEP_NAME, 16130);

    }};

    public static int getStep(String stepName) {
        // For example GAME_STEP_NAME gives 16130; a null or unknown name gives -1.
        if (LogConst.step_map != null && LogConst.step_map.containsKey(stepName)) {
            return LogConst.step_map.get(stepName);
        } else {
            return -1;
        }
    }

    /**
     * Every log Analysis builds carries this header, whatever its body class.
     */
    public static String getLogHeaderType() {
        return HEADER_LOG_TYPE_USER;
    }
}
