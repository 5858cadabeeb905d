// Stand-in for the vendor dialog kit cn.net.newgen (widget.dialog.AlertDialogInterface): the two buttons of
// an ArtAlertDialog (ok: the first button; dismiss: the second).
package cn.net.newgen.widget.dialog;

public interface AlertDialogInterface {
    void ok();

    void dismiss();
}
