/*
 * Holds typed, final handles to the parts of a bottom-sheet list dialog: a title, a recycler view,
 * a separator view, an outer relative layout, and a cancel area with its icon. A concrete subclass
 * finds these views and passes them once to the constructor. Callers then use the fields instead
 * of looking the views up.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogAppSettingsBottomSheetListBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView cancelIcon;

    @NonNull
    public final ConstraintLayout cancelLayout;

    @NonNull
    public final AppCompatTextView dialogTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlOutSide;

    @NonNull
    public final View viewLine;

    /**
     * Views are stored as passed; the argument order differs from the slot order the subclass
     * reads them in.
     */
    public DialogAppSettingsBottomSheetListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView cancelIcon, ConstraintLayout cancelLayout, AppCompatTextView dialogTitle, RecyclerView recyclerView, RelativeLayout rlOutSide, View viewLine) {
        super(bindingComponent, root, localFieldCount);
        this.cancelIcon = cancelIcon;
        this.cancelLayout = cancelLayout;
        this.dialogTitle = dialogTitle;
        this.recyclerView = recyclerView;
        this.rlOutSide = rlOutSide;
        this.viewLine = viewLine;
    }
}
