package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * The abstract parent class of the generated binding class for the layout/activity_login_user_layout.xml
 */
public abstract class ActivityLoginUserLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Group accountLoginGroup; //variable name in the XML layout
    @NonNull
    public final TextView accountLoginTitle; //variable name in the XML layout
    @NonNull
    public final TextView downloadPhone; //variable name in the XML layout
    @NonNull
    public final EditText inputAccountEdit; //variable name in the XML layout
    @NonNull
    public final View inputAccountLine; //variable name in the XML layout
    @NonNull
    public final EditText inputPasswordEdit; //variable name in the XML layout
    @NonNull
    public final View inputPasswordLine; //variable name in the XML layout
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView loginUserButton;
    @NonNull
    public final ImageView qrCodeImage; //variable name in the XML layout
    @NonNull
    public final RelativeLayout qrCodeLayout; //variable name in the XML layout
    @NonNull
    public final TextView refCodeButton;
    @NonNull
    public final TextView scanCodeTitle; //variable name in the XML layout
    protected ActivityLoginUserLayoutBinding(Object bindingComponent, View root, int localFieldCount, Group accountLoginGroup, TextView accountLoginTitle, TextView downloadPhone, EditText inputAccountEdit, View inputAccountLine, EditText inputPasswordEdit, View inputPasswordLine, ConstraintLayout rootLayout, TextView loginUserButton, ImageView qrCodeImage, RelativeLayout qrCodeLayout, TextView refCodeButton, TextView scanCodeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.accountLoginGroup = accountLoginGroup;
        this.accountLoginTitle = accountLoginTitle;
        this.downloadPhone = downloadPhone;
        this.inputAccountEdit = inputAccountEdit;
        this.inputAccountLine = inputAccountLine;
        this.inputPasswordEdit = inputPasswordEdit;
        this.inputPasswordLine = inputPasswordLine;
        this.rootLayout = rootLayout;
        this.loginUserButton = loginUserButton;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeLayout = qrCodeLayout;
        this.refCodeButton = refCodeButton;
        this.scanCodeTitle = scanCodeTitle;
    }


}
