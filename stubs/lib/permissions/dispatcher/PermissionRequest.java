// Stand-in for PermissionsDispatcher PermissionRequest: lets a rationale dialog go on with or drop a permission request.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
