/*
 * Lazily created singleton that reports numbered funnel steps as JSON to a log endpoint and keeps
 * failed reports for retry. The public step methods call uploadGame, which builds a GameSdkStep
 * with its code from LogConst and the milliseconds since init, posts it through HttpTask, and
 * passes the reply to onLogUploadReturnGame. Replies are tracked per step name in two DBUtil
 * stores: error_db holds the failed JSON and error_count_db its failure count, and success clears
 * both. uploadOldLogs resends stored entries and drops any whose count has passed 5. Without a
 * context, init and the upload methods return at once.
 */
package com.zalbezo.ljsl.analysis;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.zalbezo.ljsl.AppStaticData;
import com.zalbezo.ljsl.analysis.bean.GameSdkStep;
import com.zalbezo.ljsl.analysis.bean.GameSdkStepBodyBase;
import com.zalbezo.ljsl.analysis.bean.LogSdkStep;
import com.zalbezo.ljsl.analysis.bean.LogSdkStepBodyBase;
import com.zalbezo.ljsl.utils.DBUtil;
import com.zalbezo.ljsl.utils.JSONUtil;
import com.zalbezo.ljsl.utils.Logger;
import com.zalbezo.ljsl.utils.RequestBuilder;
import com.zalbezo.ljsl.utils.StringUtil;
import com.zalbezo.ljsl.utils.http.Callback;
import com.zalbezo.ljsl.utils.http.HttpTask;
import com.zalbezo.ljsl.utils.http.response.LogResp;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class Analysis {
    /**
     * Created on the first getInstance call, which fixes the context for the rest of the process.
     */
    private static Analysis ourInstance;

    private final String DB_ANALYSIS = "analysis_db";
    /**
     * Keyed by step name; holds the JSON of the first failed report for that step.
     */
    private final String DB_ERROR = "error_db";
    /**
     * Keyed by step name; 0 after the first failure, plus one on each later failed resend.
     */
    private final String DB_ERROR_COUNT = "error_count_db";
    private final String KEY_INSTALL = "logFirstInstall";
    private Context context;
    private HttpTask task;
    /**
     * Start time in ms set by init; stays 0 if init never ran with a context.
     */
    private long diff_time = 0;

    /**
     * Reads AppStaticData's context as it is at this moment; the application context is kept so no
     * activity is held. Without a context the task stays null, which makes the upload methods
     * return.
     */
    private Analysis() {
        this.context = AppStaticData.getInstance().context;
        if (this.context != null) {
            this.context = context.getApplicationContext();
            this.task = new HttpTask<>(this.context, false, false);
        }
    }

    public static Analysis getInstance() {
        if (ourInstance == null) {
            ourInstance = new Analysis();
        }
        return ourInstance;
    }

    public void init() {
        if (this.context == null) {
            return;
        }
        // Starts MCService and resets the timer that time_diff is measured from.
        Intent i = new Intent(context, MCService.class);
        this.context.startService(i);
        diff_time = System.currentTimeMillis();
    }

    public void setup() {
        this.uploadGame(LogConst.SETUP_STEP_NAME);
    }

    public void initSDK() {
        this.uploadGame(LogConst.INIT_STEP_NAME);
    }

    /**
     * One tap logs two steps: the tap itself (code 16800) and the SDK login call (16109).
     */
    public void startSDKLogin() {
        this.uploadGame(LogConst.TOTAL_REQUEST_LOGIN_OR_REGISTER);
        this.uploadGame(LogConst.LOGIN_START_STEP_NAME);
    }

    public void SDKLoginSucc(String account_name) {
        GameSdkStepBodyBase bodyBase = new GameSdkStepBodyBase();
        bodyBase.account_name = account_name;
        this.uploadGame(LogConst.LOGIN_SUCC_STEP_NAME, bodyBase);
    }

    public void SDKLoginFailure() {
        this.uploadGame(LogConst.TOTAL_REQUEST_LOGIN_OR_REGISTER_RETURN_ERR);
    }

    public void loadGameURL(String userName) {
        GameSdkStepBodyBase bodyBase = new GameSdkStepBodyBase();
        bodyBase.account_name = userName;
        this.uploadGame(LogConst.GAME_STEP_NAME, bodyBase);
    }

    /**
     * Tracing one step: the first failure stores count 0 and each failed resend raises it, so
     * resends happen at counts 0 through 5, and once it reaches 6 the next pass deletes the entry
     * unsent. An empty or missing store just logs and returns.
     */
    public void uploadOldLogs() {
        if (this.context == null) {
            return;
        }
        Map logs = DBUtil.getExtras(this.context, DB_ERROR);
        if (logs == null || logs.size() <= 0) {
            Logger.d("Log error size = 0");
            return;
        }

        for (Map.Entry log : (Set<Map.Entry>) logs.entrySet()) {
            String stepName = (String) log.getKey();
            String jsonStr = (String) log.getValue();
            int dbErrCount = DBUtil.getInteger(this.context, DB_ERROR_COUNT, stepName);
            if (dbErrCount > 5) {
                DBUtil.remove(this.context, DB_ERROR, stepName);
                DBUtil.remove(this.context, DB_ERROR_COUNT, stepName);
                continue;
            }
            uploadJsonStr(jsonStr);
        }
    }

    /**
     * Routes by headers.log_type: log_sdk_login goes the LogSdkStep way, the user header type goes
     * the GameSdkStep way, and any other type is dropped without sending. A missing headers object
     * throws inside the try and is only printed.
     */
    private synchronized void uploadJsonStr(final String jsonStr) {
        try {
            JSONObject j = new JSONObject(jsonStr);
            String header_type = j.optJSONObject("headers").optString("log_type");
            if (header_type != null && header_type.equals("log_sdk_login")) {
                final LogSdkStep log = JSON.parseObject(jsonStr, LogSdkStep.class);
                String url = RequestBuilder.getLogURL();
                this.task.postJson(url, jsonStr, new Callback() {
                    @Override
                    public void callback(final String str) {
                        Analysis.this.onLogUploadReturn(log, str);
                    }
                });

            } else if (header_type != null && header_type.equals(LogConst.HEADER_LOG_TYPE_USER)) {
                final GameSdkStep log = JSON.parseObject(jsonStr, GameSdkStep.class);
                String url = RequestBuilder.getLogURL();
                this.task.postJson(url, jsonStr, new Callback() {
                    @Override
                    public void callback(final String str) {
                        Analysis.this.onLogUploadReturnGame(log, str);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bookkeeping keys on the first log's step name. The JSON is stored only on the first failure;
     * later failures just raise the count, so the stored body stays the first one.
     */
    private void onLogUploadReturn(final LogSdkStep log, String s) {

        String fieldName = log.logs[0].step_name;
        String dbStr = DBUtil.getString(this.context, DB_ERROR, fieldName);
        LogResp resp = JSON.parseObject(s, LogResp.class);
        if (resp.isSucc()) {
            Logger.e("日志上报成功, http status:" + resp.httpStatus + ", step_name:" + fieldName);
            //上报成功将缓存的错误日志数据清除
            DBUtil.remove(this.context, DB_ERROR, fieldName);
            DBUtil.remove(this.context, DB_ERROR_COUNT, fieldName);
        } else {
            Logger.e("日志上报返回失败, http status:" + resp.httpStatus + ", error:" + resp.headers.get("error"));
            if (StringUtil.isEmpty(dbStr)) {
                //第一次插入
                DBUtil.setString(this.context, DB_ERROR, fieldName, JSONUtil.toJSONString(log));
                DBUtil.setInteger(this.context, DB_ERROR_COUNT, fieldName, 0);
            } else {
                //上报失败 即得到数据库中的 错误的值+1 ，然后重新存储起来
                int count = DBUtil.getInteger(this.context, DB_ERROR_COUNT, fieldName);
                DBUtil.setInteger(this.context, DB_ERROR_COUNT, fieldName, ++count);
            }
        }
    }

    private synchronized void upload(String stepName, LogSdkStepBodyBase body) {

        if (this.context == null) {
            return;
        }
        if (this.task == null) {
            return;
        }
        try {
            // Unknown step names give -1, which is still sent as the step code.
            int value = LogConst.getStep(stepName);
            if (body == null) {
                body = new LogSdkStepBodyBase(stepName, value);
            }
            // Step code and name are always overwritten, even on a body the caller passed in.
            body.step = value;
            body.step_name = stepName;

            final LogSdkStep log = new LogSdkStep(new LogSdkStepBodyBase[]{body});
            log.headers.log_type = LogConst.getLogHeaderType();
            String params = JSONUtil.toJSONString(log);
            String url = RequestBuilder.getLogURL();
            Logger.e("上报日志");
            this.task.postJson(url, params, new Callback() {
                @Override
                public void callback(String str) {
                    Analysis.this.onLogUploadReturn(log, str);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private synchronized void upload(String stepName) {
        this.upload(stepName, null);
    }

    /**
     * Same as upload but builds the game classes, adds time_diff, and reports back to
     * onLogUploadReturnGame.
     */
    private synchronized void uploadGame(String stepName, GameSdkStepBodyBase body) {
        if (this.context == null) {
            return;
        }
        if (this.task == null) {
            return;
        }
        try {
            int value = LogConst.getStep(stepName);
            if (body == null) {
                body = new GameSdkStepBodyBase(stepName, value);
            }

            body.step = value;
            body.step_name = stepName;
            // Milliseconds since init cast to int, which wraps after about 24.8 days; for example
            // init at 1000 and a call at 3500 gives 2500.
            body.time_diff = (int) (System.currentTimeMillis() - diff_time);

            final GameSdkStep log = new GameSdkStep(new GameSdkStepBodyBase[]{body});
            log.headers.log_type = LogConst.getLogHeaderType();
            String params = JSONUtil.toJSONString(log);
            String url = RequestBuilder.getLogURL();
            Logger.e("上报日志");
            this.task.postJson(url, params, new Callback() {
                @Override
                public void callback(String str) {
                    Analysis.this.onLogUploadReturnGame(log, str);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same two stores and step-name keys as onLogUploadReturn, so both kinds of log for
     * one step name share one retry entry.
     */
    private void onLogUploadReturnGame(final GameSdkStep log, String s) {

        String fieldName = log.logs[0].step_name;
        String dbStr = DBUtil.getString(this.context, DB_ERROR, fieldName);
        LogResp resp = JSON.parseObject(s, LogResp.class);
        if (resp.isSucc()) {
            Logger.e("日志上报成功, http status:" + resp.httpStatus + ", step_name:" + fieldName);
            //上报成功将缓存的错误日志数据清除
            DBUtil.remove(this.context, DB_ERROR, fieldName);
            DBUtil.remove(this.context, DB_ERROR_COUNT, fieldName);
        } else {
            Logger.e("日志上报返回失败, http status:" + resp.httpStatus + ", error:" + resp.headers.get("error"));
            if (StringUtil.isEmpty(dbStr)) {
                //第一次插入
                DBUtil.setString(this.context, DB_ERROR, fieldName, JSONUtil.toJSONString(log));
                DBUtil.setInteger(this.context, DB_ERROR_COUNT, fieldName, 0);
            } else {
                //上报失败 即得到数据库中的 错误的值+1 ，然后重新存储起来
                int count = DBUtil.getInteger(this.context, DB_ERROR_COUNT, fieldName);
                DBUtil.setInteger(this.context, DB_ERROR_COUNT, fieldName, ++count);
            }
        }
    }

    private synchronized void uploadGame(String stepName) {
        this.uploadGame(stepName, null);
    }

}
