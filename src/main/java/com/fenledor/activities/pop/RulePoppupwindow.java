package com.fenledor.activities.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.RuleBean;
import com.base.dto.response.RuleResponse;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;
import com.net.OkHttpUtils;
import com.network.OkHttpUtil;

/**
 * 规则弹窗：显示后台返回的规则列表，点击外部或关闭按钮关闭。
 */
public class RulePoppupwindow extends PopupWindow {

    private final TextView tvContent;

    public RulePoppupwindow(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_rule, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvContent = view.findViewById(R.id.tv_rule_content);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        OkHttpUtils.get(activity, "rule/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                DtoSerializable dto = OkHttpUtils.buildGson().fromJson(s, DtoSerializable.class);
                RuleResponse rules = OkHttpUtil.SUCCESS_CODE.equals(dto.returnCode) ? dto.getSuccessData(RuleResponse.class) : null;
                if (rules == null || rules.list == null) {
                    CommonUtils.toast(activity, dto.getReturnMsg());
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (RuleBean rule : rules.list) {
                    text.append(rule.title).append('\n').append(rule.content).append("\n\n");
                }
                tvContent.setText(text.toString().trim());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtils.toast(activity, activity.getString(R.string.nine_buy_rule_error));
            }
        });
    }
}
