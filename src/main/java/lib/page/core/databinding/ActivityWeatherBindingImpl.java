package lib.page.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.page.core.R;
import lib.wordbit.databinding.LayoutAdBannerBinding;
import lib.wordbit.databinding.LayoutRestrictModeBinding;

/** Binds the views and included layouts of activity_weather. It has no variables. */
public class ActivityWeatherBindingImpl extends ActivityWeatherBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.area_name, 2);
        sViewsWithIds.put(R.id.bottom_gradient, 3);
        sViewsWithIds.put(R.id.btn_permission_check, 4);
        sViewsWithIds.put(R.id.btn_pray_check, 5);
        sViewsWithIds.put(R.id.btn_pray_skip, 6);
        sViewsWithIds.put(R.id.btn_weather_delivery, 7);
        sViewsWithIds.put(R.id.btn_weather_refresh, 8);
        sViewsWithIds.put(R.id.field_content, 9);
        sViewsWithIds.put(R.id.field_restrict_mode, 10);
        sViewsWithIds.put(R.id.location_guide1, 11);
        sViewsWithIds.put(R.id.location_guide_pointer, 12);
        sViewsWithIds.put(R.id.refresh_animation, 13);
        sViewsWithIds.put(R.id.refresh_guide_layout, 14);
        sViewsWithIds.put(R.id.setting_guide1, 15);
        sViewsWithIds.put(R.id.setting_guide_pointer, 16);
        sViewsWithIds.put(R.id.text_weather_delivery, 17);
        sViewsWithIds.put(R.id.container_weather, 18);
    }

    public ActivityWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , LayoutAdBannerBinding.bind((View) bindings[1])
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , LayoutRestrictModeBinding.bind((View) bindings[10])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
