/*
 * Lists the categories from WordBitItemManger in a RecyclerView with a checkbox on each row. The
 * checked category ids are kept in mSelectedIds, and every toggle is reported to a
 * DialogCategory.CategoryCheckListener. One of the refreshData overloads must run first to fill
 * mList and seed the selection, and notiDataChanged then redraws the list. When the game feature
 * is enabled for the app name, one extra row after the last category shows a game-invite banner:
 * positions 0 to size-1 are categories and position size is the banner. Rows take their colors
 * from ThemeManager, and a header can appear above a category row.
 */
package lib.wordbit.category;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.BaseApplication2;
import lib.page.core.util.CLog;
import lib.wordbit.AppManager;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;
import lib.wordbit.data.WordBitItemManger;
import lib.wordbit.data.data3.Category3;
import lib.wordbit.databinding.ItemCategoryGameInviteBinding;
import lib.wordbit.games.GameFeatureUtilsKt;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes are the enum ordinals, so TYPE_ITEM is 0 and TYPE_INVITE_BANNER is 1;
     * reordering the constants changes the codes that getItemViewType returns.
     */
    public enum TYPE {
        TYPE_ITEM, TYPE_INVITE_BANNER
    }

    private List<Category3> mList = new ArrayList<Category3>();
    private DialogCategory.CategoryCheckListener mListener;
    /**
     * Ids of checked categories in the order they were added; the same list object is passed to
     * the listener and returned by getSelectedIds, so holders of it see later changes.
     */
    private List<Integer> mSelectedIds = new ArrayList<Integer>();


    public CategoryAdapter(DialogCategory.CategoryCheckListener listener)
    {
        this.mListener = listener;
    }

    /**
     * Replaces the selection with every id in the given list, keeping list order.
     */
    private void updateSelectedIds(List<Category3> list) {
        mSelectedIds.clear();
        for (Category3 category3 : list) {
            mSelectedIds.add(category3.getId());
        }
    }

    public List<Integer> getSelectedIds() {
        return mSelectedIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the invite banner holder.
        if (viewType == TYPE.TYPE_ITEM.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.old_item_category, parent, false);
            return new ViewHolder(itemView);
        }
        final ItemCategoryGameInviteBinding binding =
            ItemCategoryGameInviteBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new GameInviteViewHolder(binding);
    }

    // holder 여기서 꾸미기
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, final int idx) {
        // Banner rows are fully set up when GameInviteViewHolder is created, so binding them only
        // logs.
        if (holder_ instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holder_;
            holder.applyTheme();

            Category3 item = mList.get(idx);
            setIcon(holder, item);
            setTitle(holder, item);
            setHeader(holder, item);
            setCheck(holder, item);

            // A tap flips the checkbox and adds or removes the category id so the selection list
            // and the box stay in step; idx is the position captured at bind time.
            holder.layout_item.setOnClickListener(v -> {
                if (holder.check.isChecked()) {
                    holder.check.setChecked(false);
                    // indexOf finds the first entry equal to the id, and remove(int) drops exactly
                    // that one entry.
                    mSelectedIds.remove(mSelectedIds.indexOf(mList.get(idx).getId()));
                } else {
                    holder.check.setChecked(true);
                    mSelectedIds.add(mList.get(idx).getId());
                }

                if(mListener != null) {
                    mListener.onCategorySelectionChanged(mSelectedIds);
                }
            });
        } else {
            CLog.d("onBind : " + idx + ", holder: "+ holder_);
        }
    }

    /**
     * Hides the icon first because holders are recycled; only categories whose name equals the
     * favorite or wrong-answer string get an icon.
     */
    private void setIcon(ViewHolder holder, Category3 category3) {
        Context context = BaseApplication2.getAppContext();
        holder.image_icon.setVisibility(View.GONE);
        if (category3.getName().contentEquals(context.getString(R.string.favorite_text))) {
            holder.image_icon.setVisibility(View.VISIBLE);
            holder.image_icon.setImageResource(R.drawable.category_bookmark_icon);
        } else if (category3.getName().contentEquals(context.getString(R.string.wrong_text))) {
            holder.image_icon.setVisibility(View.VISIBLE);
            holder.image_icon.setImageResource(R.drawable.category_wronganswers_icon);
        }
    }

    /**
     * Renders "name (count)", e.g. a category named Verbs with 12 items reads "Verbs (12)", with
     * title and count in separate theme colors.
     */
    private void setTitle(ViewHolder holder, Category3 category3) {
        SpannableString title = new SpannableString(category3.getName());
        SpannableString count = new SpannableString("("+ String.valueOf(category3.getItemCount()) +")");
        title.setSpan(new ForegroundColorSpan(ThemeManager.INSTANCE.getTitleTextColor()), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        count.setSpan(new ForegroundColorSpan(ThemeManager.INSTANCE.getCountTextColor()), 0, count.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.text_item.setText(TextUtils.concat(title, " ", count));
    }

    /**
     * Header text comes either from the constants' per-id header titles or, otherwise, from the
     * group name shown only on the group's first category; an empty result hides the header so a
     * recycled row drops a stale one.
     */
    private void setHeader(ViewHolder holder, Category3 category) {
        CLog.d("JDOE" , "category getid -> "+category.getId());
        String text="";
        if (AppManager.INSTANCE.getConstants().hasCustomCategoryHeaders) {
            text = AppManager.INSTANCE.getConstants().getCategoryHeaderTitle(category.getId());
        } else {
            final int header_id = WordBitItemManger.INSTANCE.getFirstCategoryId(category.getGroupId());
            if (category.getId() == header_id) {
                text = WordBitItemManger.INSTANCE.getCategoryGroup(category.getGroupId()).getName();
            } else {
                text = "";
            }
        }

        if(!TextUtils.isEmpty(text)) {
            holder.text_header.setVisibility(View.VISIBLE);
            holder.text_header.setText(text);
        } else {
            holder.text_header.setVisibility(View.GONE);
        }
    }

    /**
     * Unchecks first, then checks the box only if the category id appears in mSelectedIds.
     */
    private void setCheck(ViewHolder holder, Category3 category3) {
        holder.check.setChecked(false);
        for (Integer index : mSelectedIds) {
            if (index == category3.getId()) {
                holder.check.setChecked(true);
                break;
            }
        }
    }

    /**
     * With the game feature on, position mList.size() is the banner; for example with 5
     * categories, positions 0 to 4 are items and 5 is the banner.
     */
    @Override
    public int getItemViewType(int position) {
        if(GameFeatureUtilsKt.isGameFeatureEnabled(AppManager.INSTANCE.getConstants().appName)) {
            if (position == mList.size()) {
                return TYPE.TYPE_INVITE_BANNER.ordinal();
            } else {
                return TYPE.TYPE_ITEM.ordinal();
            }
        } else {
            return TYPE.TYPE_ITEM.ordinal();
        }
    }


    /**
     * Must agree with getItemViewType: the extra banner row is counted only when the game feature
     * is enabled.
     */
    @Override
    public int getItemCount() {
        if(GameFeatureUtilsKt.isGameFeatureEnabled(AppManager.INSTANCE.getConstants().appName)) {
            return mList.size() + 1;
        }
        return mList.size();
    }

    public void notiDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Reloads every category; selectAll true checks all of them and false clears the selection.
     * Always returns 0.
     */
    public int refreshData(boolean selectAll) {
        mList.clear();
        List<Category3> list = WordBitItemManger.INSTANCE.getCategories();
        mList.addAll(list);

        if (selectAll) {
            updateSelectedIds(mList);
        } else {
            mSelectedIds.clear();
        }
        return 0;
    }

    /**
     * Reloads the categories and seeds the selection from WordBitItemManger's selected categories.
     * Always returns 0.
     */
    public int refreshData() {
        mList.clear();
        List<Category3> list = WordBitItemManger.INSTANCE.getCategories();
        mList.addAll(list);

        updateSelectedIds(WordBitItemManger.INSTANCE.getSelectedCategories());

        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView text_header;
        ImageView image_icon;
        TextView text_item;
        CheckBox check;
        public View underline;

        /**
         * Called on each bind so recycled rows pick up the current theme for background, title,
         * checkbox, header and underline.
         */
        public void applyTheme() {
            ThemeManager.applyItemTheme(layout_item, text_item);
            check.setButtonDrawable(ThemeManager.getCheckBoxDrawable());

            ThemeManager.applyHeaderTheme(text_header, text_header);//TODO: 왜넣음?
            underline.setBackgroundColor(ThemeManager.INSTANCE.getUnderlineColor());
        }

        public ViewHolder(View v) {
            super(v);
            layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
            text_header = (TextView) v.findViewById(R.id.text_header);
            image_icon = (ImageView) v.findViewById(R.id.image_icon);
            text_item = (TextView) v.findViewById(R.id.text_item);
            check = (CheckBox) v.findViewById(R.id.check);
            underline = v.findViewById(R.id.underline);
        }
    }

    public class GameInviteViewHolder extends RecyclerView.ViewHolder {
        ItemCategoryGameInviteBinding mBinding;

        /**
         * Sets up the banner once at creation; the dark background and dark banner styling are
         * applied only when ThemeManager reports a dark theme.
         */
        public GameInviteViewHolder(@NonNull final ItemCategoryGameInviteBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.inviteBanner.setup();
            ThemeManager.applyHeaderTheme(mBinding.header, mBinding.header); //TODO 왜넣음?
            if(ThemeManager.INSTANCE.isDarkTheme()) {
                mBinding.getRoot().setBackgroundResource(R.drawable.item_bg_dark);
                mBinding.inviteBanner.applyDarkTheme();
            }
        }
    }
}
