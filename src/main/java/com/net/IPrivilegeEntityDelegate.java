/*
 * Callback interface handing a single PrivilegeEntity to its implementer.
 */
package com.net;

import com.bean.entity.PrivilegeEntity;

public interface IPrivilegeEntityDelegate {

    void onResult(PrivilegeEntity entity);
}
