/*
 * Abstract binding for the team list item; it exposes the teamList RecyclerView as a public final
 * field and declares no bindable variables, leaving the subclass to find the view and pass it in.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlViewTeamListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView teamList;
    public ItemPlViewTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView teamList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teamList = teamList;
    }
}
