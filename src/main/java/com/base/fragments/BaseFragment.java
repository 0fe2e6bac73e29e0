/*
 * Base fragment that gives subclasses two empty hooks, initHeaderView then initViews, run in that
 * order from onActivityCreated once the host activity has been created. It implements Observer and
 * OnClickListener with empty methods, so subclasses override only the callbacks they use.
 * checkCameraAndStoragePermission asks XXPermissions for camera and all-files storage access and
 * runs the given task only when every requested permission is granted.
 */
package com.base.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BaseFragment extends Fragment implements View.OnClickListener, Observer {

    /*******************************************************
     *
     * 生命周期
     *
     *******************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeaderView();
        initViews();
    }

    /**
     * Called before initViews; both default to doing nothing, so subclasses override whichever
     * they need.
     */
    protected void initHeaderView() {}
    protected void initViews() {}

    /*******************************************************
     *
     * 回调
     *
     *******************************************************/
    @Override
    public void update(Observable o, Object arg) {}

    @Override
    public void onClick(View v) {}

    /*******************************************************
     *
     * 帮助方法
     *
     *******************************************************/
    protected void checkCameraAndStoragePermission(final Runnable task) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        XXPermissions.with(this)
                .permission(permissionList)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When only part of the list was granted, all is false and the task is
                        // skipped; a null task is allowed and simply ignored.
                        if (all && task != null) {
                            task.run();
                        }
                    }

                    // A denial, including a permanent one where never is true, runs nothing and
                    // shows nothing here.
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {}
                });
    }
}
