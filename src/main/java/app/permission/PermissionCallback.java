/*
 * Contract used by PermissionUtils.requestPermission, which reads the permission name from
 * getPermission and forwards Dexter's denied, granted and rationale events to the other three
 * methods.
 */
package app.permission;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

public interface PermissionCallback {

    String getPermission();

    void onPermissionDenied(PermissionDeniedResponse denied);

    void onPermissionGranted(PermissionGrantedResponse granted);

    void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token);

}
