// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK. The auth reply: {"result", "msg", "data":{"token","extra"}, "urls":[...]}; the data is taken as plain JSON.
package cn.jiguang.verifysdk.e.a.b.a;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class a$d {
    private int code = -1;
    private String msg, token, extra;
    private final ArrayList<String> urls = new ArrayList<>();

    public void b(String content, String key) {
        try {
            JSONObject json = new JSONObject(content);
            code = json.optInt("result", -1);
            msg = json.optString("msg");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                token = data.optString("token");
                extra = data.optString("extra");
            }
            JSONArray list = json.optJSONArray("urls");
            for (int n = 0; list != null && n < list.length(); n++) {
                urls.add(list.getString(n));
            }
        } catch (Exception e) {
            msg = "bad reply: " + e.getMessage();
        }
    }

    public int a() {
        return code;
    }

    public String c() {
        return msg;
    }

    public String d() {
        return token;
    }

    public String e() {
        return extra;
    }

    public ArrayList<String> f() {
        return urls;
    }
}
