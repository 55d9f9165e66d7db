/*
 * Keeps the list of rectangle-ad types for the app, seeded at construction from a cached server
 * response in shared preferences or, if none is cached, from two comma-separated string resources.
 * fetchAdList picks a request URL (from Remote Config when it supplies one), requests the list
 * through Retrofit, and on a non-empty answer caches the JSON, rebuilds adTypes and posts an
 * AdRefreshEvent on EventBus. startTimer repeats that fetch on a fixed period, and stopTimer
 * cancels it. Callers share one instance from getInstance, so adData, adTypes and the timer are
 * shared state.
 */
package lib.page.core.ad.rectangle;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lib.page.core.BaseApplication2;
import lib.page.core.R;
import lib.page.core.SharedPreferenceManager;
import lib.page.core.ad.CheckNewADCMS;
import lib.page.core.connection.AdData;
import lib.page.core.connection.ConnectionUtil;
import lib.page.core.events.AdRefreshEvent;
import lib.page.core.util.CLog;
import lib.page.core.util.EventLogger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 광고 아이디 처리 클래스
 */
public class RectAdIdHandler {
    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    public static RectAdIdHandler instance = null;

    /**
     * 설정된 광고 타입 리스트
     */
    public List adTypes = new ArrayList();

    /**
     * static 레퍼런스는 Application Context를 가리키고 있어야 한다.
     */
    public static Context appContext;

    /**
     * 로테이션 인덱스
     */
    public int rollIndex = 0;

    /**
     * 서버 리스트 갱신을 위한 타이머
     */
    public Timer timer;

    /**
     * 광고에 대한 서버 응답
     */
    public AdData adData = null;

    /**
     * Sets the static context and fills adData and adTypes from the cache or the local resources,
     * so a list is usable before any network fetch finishes.
     */
    public RectAdIdHandler() {
        appContext = BaseApplication2.getInstance();
        loadAdInfo();
    }

    public static RectAdIdHandler getInstance() {
        if (instance == null) {
            instance = new RectAdIdHandler();
        }
        return instance;
    }

    /**
     * 광고 리스트 요청
     *
     * @param appName
     */
    public void fetchAdList(String appName) {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.setConfigSettingsAsync((new FirebaseRemoteConfigSettings.Builder()).build());
            remoteConfig.fetchAndActivate();
            String ad_configure = remoteConfig.getString("ad_configure");
            String TARGET_URL = "https://api.adcms.example/wordbit2/api/adlist2?key=" + appName + "_mid";
            // The second dot-separated segment of the package name selects the default URL; a
            // package name with no dot throws here, the outer catch records it to Crashlytics, and
            // no request is sent.
            if (!BaseApplication2.getInstance().getPackageName().split("\\.")[1].equals("wordbit")) {
                TARGET_URL = "https://api.adcms.example/adCMS/api/adlist2?key=" + appName + "_mid";
            }
            // 신규 광고 사용 상태 초기화
            CheckNewADCMS.setUsingNewAdCms(false);
            try {
                JSONObject json = new JSONObject(ad_configure);
                CLog.d("GHLEE", "json" + json);
                // The marker character in the configured URL is replaced with the key, e.g.
                // appName "foo" gives "foo_mid"; a missing field yields an empty string, which is
                // blank, so the default URL stays.
                String new_api = json.optString("ad_cms_target").replace("◈", appName + "_mid");
                // 신규광고 데이터가 있고
                if (!new_api.isBlank()) {
                    // 신규광고 기능을 사용 활성화
                    CheckNewADCMS.setUsingNewAdCms(true);
                    TARGET_URL = new_api;
                }
            } catch (Exception e) {
                // Reached when ad_configure is not valid JSON, an empty string included; the
                // default URL is kept and the event is logged.
                EventLogger.sendEventLog("err_new_adcms");
                remoteConfig.fetchAndActivate();
            }
            CLog.e("GHLEE", "targetUrl" + TARGET_URL);
            if (CheckNewADCMS.isUsingNewAdCms()) {
                EventLogger.sendEventLog("is_using_new_ad_cms");
            } else {
                EventLogger.sendEventLog("is_using_old_ad_cms");
            }

            // The request runs asynchronously, so this method returns before adData or adTypes
            // change.
            ConnectionUtil.instance.getAdService().requestAdList(TARGET_URL).enqueue(new Callback<AdData>() {
                @Override
                public void onResponse(Call<AdData> call, Response<AdData> response) {
                    try {
                        AdData body = response.body();
                        // A null body, as from an error response, leaves the current data
                        // untouched.
                        if (body == null) {
                            return;
                        }
                        // An empty list is ignored as well, so a previously loaded list is never
                        // replaced by nothing.
                        if (!body.getAdList().isEmpty()) {
                            adData = response.body();
                            String jsonResp = new GsonBuilder().create().toJson(adData);
                            CLog.d("JHCHOI_RECT_AD", "RECV AD!!");
                            // Stored as JSON so that loadAdInfo restores this response at the next
                            // construction.
                            SharedPreferenceManager.putString("KEY_RECT_AD_INFO", jsonResp);
                            parseAdTypes(adData.getAdList());
                            // Posted after adTypes is rebuilt, so subscribers already see the new
                            // list.
                            EventBus.getDefault().post(new AdRefreshEvent(adData));
                        }
                    } catch (Throwable e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onFailure(Call<AdData> call, Throwable t) {
                    // Network failures are only printed; the current list remains in place.
                    t.printStackTrace();
                }
            });
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public AdData getAdData() {
        try {
            return adData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Counts the entries in adTypes, which include one empty string when the source list was
     * empty.
     */
    public int getAdCount() {
        return adTypes.size();
    }

    /**
     * 광고 정보 초기화
     */
    public final void loadAdInfo() {
        // Preference 에서 광고 리스트 json 문자열을 가져온다
        String jsonStr = SharedPreferenceManager.getString("KEY_RECT_AD_INFO", null);
        CLog.d("JHCHOI", "AD JSON :: \n" + jsonStr);
        // The local fallback pairs the two resources by index, so rolling_list_type needs at least
        // as many entries as rolling_list_local or the loop throws.
        if (jsonStr == null || jsonStr.isEmpty()) {
            // 저장된 광고 리스트 텍스트가 없는 경우, 로컬리소스에 설정된 로컬리스트를 읽는다
            String localList = BaseApplication2.getInstance().getString(R.string.rolling_list_local);
            String[] keys = localList.split(",");
            String[] types = BaseApplication2.getInstance().getString(R.string.rolling_list_type).split(",");
            adData = new AdData();
            // adList keeps the raw comma string, the same shape as a server response, so
            // parseAdTypes handles both sources alike.
            adData.setAdList(localList);
            adData.setKeysets(new HashMap<String, AdData.KeysetModel>());

            for (int i = 0; i < keys.length; i++) {
                CLog.d("JHCHOI", "ADD ADTYPE :: " + keys[i]);
                AdData.KeysetModel keyset = new AdData.KeysetModel();
                keyset.setType(types[i]);
                adData.getKeysets().put(keys[i], keyset);
            }
            parseAdTypes(adData.getAdList());
        } else {
            // 저장된 광고 리스트 텍스트가 존재하는 경우
            adData = new GsonBuilder().create().fromJson(jsonStr, AdData.class);
            parseAdTypes(adData.getAdList());
        }
    }

    /**
     * 광고 리스트에 특정 광고가 포함되었는지 확인
     *
     * @param adType
     * @return
     */
    public boolean containsAdType(String adType) {
        if (getAdCount() > 0)
            return adTypes.contains(adType);
        return false;
    }

    /**
     * 광고상태에 따른 리스트 Parsing
     *
     * @param adListString
     */
    public void parseAdTypes(String adListString) {
        // split keeps inner empty items but drops trailing ones: "a,,b," gives [a, "", b], and ""
        // gives a single empty item.
        String[] items = adListString.split(",");
        // Clearing makes each call replace the list rather than append, so repeated fetches never
        // duplicate types.
        adTypes.clear();
        for (String item : items) {
            adTypes.add(item);
        }
    }

    public final void startTimer(final String adTypeKey) {
        // 새로고침 코드
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                fetchAdList(adTypeKey);
            }
        };
        // The cast to long before multiplying avoids int overflow: 40000 minutes times 60000
        // exceeds the int range, while the default 1440 gives 86,400,000 ms, one day.
        long term = (long) SharedPreferenceManager.getInt("cms_rect_update_term", 1440) * 60000; // 분 단위, 기본 1440분(24시간)
        // Cancelling any earlier timer first keeps only one refresh schedule running.
        stopTimer();
        timer = new Timer();
        // First fetch after 300 ms, then every term milliseconds, on the timer's own background
        // thread.
        timer.schedule(tt, 300, term);
    }

    public void stopTimer() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    public void startRefresh(String adTypeKey) {
        startTimer(adTypeKey);
    }

    /**
     * Restores adTypes and rollIndex from the local resource; adData is left as it is.
     */
    public void reset() {
        loadLocalList();
    }

    public final List loadLocalList() {
        String localListString = appContext.getString(R.string.rolling_list_local);
        String[] items = localListString.split(",");

        adTypes.clear();
        for (String item : items) {
            adTypes.add(item);
        }
        rollIndex = 0;
        return adTypes;
    }
}
