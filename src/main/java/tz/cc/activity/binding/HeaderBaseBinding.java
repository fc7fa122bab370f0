/*
 * Base data binding for a header layout that holds the avatar image, the premium and title text
 * views and the RelativeLayout root, which subclasses pass in after mapping the layout's views.
 */
package tz.cc.activity.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {

    public final ImageView avatar;

    public final TextView premium;

    public final TextView title;

    public final RelativeLayout header;

    protected HeaderBaseBinding(Object _bindingComponent,
                                View _root, int _localFieldCount,
                                ImageView avatar, TextView premium, TextView title, RelativeLayout bannerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.premium = premium;
        this.title = title;
        // The header field takes the layout passed as bannerLayout.
        this.header = bannerLayout;
    }

}
