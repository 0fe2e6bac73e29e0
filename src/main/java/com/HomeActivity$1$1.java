package com;

import com.base.dto.DtoSerializable;
import com.base.dto.response.AppUpdateResponse;

class HomeActivity$1$1 implements Runnable {
    final /* synthetic */ HomeActivity$1 this$1;
    final /* synthetic */ DtoSerializable val$dto;
    final /* synthetic */ boolean val$isSuccess;

    HomeActivity$1$1(HomeActivity$1 this$1, boolean z, DtoSerializable dtoSerializable) {
        this.this$1 = this$1;
        this.val$isSuccess = z;
        this.val$dto = dtoSerializable;
    }

    public void run() {
        if (this.val$isSuccess) {
            AppUpdateResponse s = (AppUpdateResponse) this.val$dto.getSuccessData(AppUpdateResponse.class);
            if (s != null) {
                int verNum = Integer.valueOf(s.verNum.replace(".", "")).intValue();
                int oldVer = Integer.valueOf("1.0.0".replace(".", "")).intValue();
                if ("Y".equals(s.isForceUpdate) && verNum > oldVer) {
                    this.this$1.this$0.runOnUiThread(new HomeActivity$1$1$1(this, s));
                } else if (verNum > oldVer) {
                    this.this$1.this$0.runOnUiThread(new HomeActivity$1$1$2(this, s));
                }
            }
        }
    }
}
