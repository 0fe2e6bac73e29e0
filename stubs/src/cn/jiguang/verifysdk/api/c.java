// Stand-in for the one-tap sign-in SDK's auth page UI config (shrunk name `c`, builder `c.b_2`): no registry here serves the SDK. It only keeps the values.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
    public final Map<String, Object> values;

    c(Map<String, Object> values) {
        this.values = values;
    }

    public static class b_2 {
        private final Map<String, Object> values = new HashMap<>();

        private b_2 put(String key, Object... v) {
            values.put(key, v.length == 1 ? v[0] : Arrays.asList(v));
            return this;
        }

        public b_2 L1(int navColor) { return put("L1", navColor); }
        public b_2 w1(int v) { return put("w1", v); }
        public b_2 z1(int v) { return put("z1", v); }
        public b_2 G1(boolean logoHidden) { return put("G1", logoHidden); }
        public b_2 v1(String logo) { return put("v1", logo); }
        public b_2 y1(boolean v) { return put("y1", v); }
        public b_2 x1(String backImage) { return put("x1", backImage); }
        public b_2 o1(String checkedImage) { return put("o1", checkedImage); }
        public b_2 N1(String uncheckedImage) { return put("N1", uncheckedImage); }
        public b_2 q1(String loginButtonBackground) { return put("q1", loginButtonBackground); }
        public b_2 t1(int numberColor) { return put("t1", numberColor); }
        public b_2 s1(String loginButtonText) { return put("s1", loginButtonText); }
        public b_2 r1(int numberOffsetY) { return put("r1", numberOffsetY); }
        public b_2 u1(int v) { return put("u1", v); }
        public b_2 p1(int v) { return put("p1", v); }
        public b_2 n1(int textColor, int linkColor) { return put("n1", textColor, linkColor); }
        public b_2 D1(int v) { return put("D1", v); }
        public b_2 H1(String before, String after) { return put("H1", before, after); }
        public b_2 B1(boolean v) { return put("B1", v); }
        public b_2 I1(boolean v) { return put("I1", v); }
        public b_2 C1(boolean v) { return put("C1", v); }
        public b_2 J1(int textSize) { return put("J1", textSize); }
        public b_2 F1(int offsetY) { return put("F1", offsetY); }
        public b_2 m1(boolean show, Toast toast) { return put("m1", show, toast); }
        public b_2 A1(int v) { return put("A1", v); }
        public b_2 E1(List<e> agreements) { return put("E1", agreements); }
        public b_2 M1(boolean v) { return put("M1", v); }
        public b_2 K1(int v) { return put("K1", v); }
        public b_2 j1(View view, boolean finish, JVerifyUIClickCallback callback) { return put("j1", view, finish, callback); }
        public b_2 k1(View view, JVerifyUIClickCallback callback) { return put("k1", view, callback); }

        public c l1() {
            return new c(new HashMap<>(values));
        }
    }
}
