/*
 * Builds a list of learn-level rows (unknown plus uncertain, unknown, uncertain, learned,
 * favorite, wrong), each with a title, icon, level code and word count, and shows them as a
 * single-choice list. refreshData must run before display: it reads the stored learn level, maps
 * it to a row index, queries counts from EditedDataManager and rebuilds the rows in loadList.
 * Tapping a row records its index and level, then rebinds everything so only that row is checked.
 * Callers read the choice through getSelectedLevel and getSelectedIndex. With
 * showSimpleLearnLevels the list shrinks to four rows.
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
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.wordbit.AppManager;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;
import lib.wordbit.data.user.DataManager;
import lib.wordbit.data.user.EditedDataManager;
import lib.wordbit.data.user.EditedItems;

public class LearnlevelAdapter extends RecyclerView.Adapter<LearnlevelAdapter.ViewHolder> {

    /**
     * Each row is a map keyed by INDEX, LEVEL, TITLE, ICON and COUNT; TITLE and ICON hold resource
     * ids and the rest hold ints.
     */
    private List<Map<String,Object>> mList = new ArrayList<Map<String,Object>>();

    /**
     * Holds the holder most recently bound; setTitle writes to it, so it must be assigned before
     * setTitle runs.
     */
    protected ViewHolder mHolder;

    private int mUnKnownCount = 0;
    private int mUnCertainCount = 0;
    private int mLearnedCount = 0;
    private int mFavoriteCount = 0;
    private int mWorngCount = 0;

    /**
     * Row positions; refreshData may reassign them for the simple layout, so they are not
     * constants.
     */
    private int INDEX_UNKNOWN_UNCERTAIN = 0;
    private int INDEX_UNKNOWN = 1;
    private int INDEX_UNCERTAIN = 2;
    private int INDEX_LEARNED = 3;
    private int INDEX_FAVORITE = 4;
    private int INDEX_WRONG = 5;
    private int LENGTH_LIST = 6;

    private final String INDEX = "index";
    private final String LEVEL = "level";
    private final String TITLE = "title";
    private final String ICON = "icon";
    private final String COUNT = "count";

    /**
     * Selected learn level code and its row index, set by refreshData and by row taps.
     */
    private int mLevel;
    private int mSelectedIndex;

    protected Context mContext;

    public LearnlevelAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cateogry_learnlevel, parent, false);
        return new ViewHolder(itemView);
    }

    // holder 여기서 꾸미기
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int idx) {
        // Assigned before setTitle, which draws on mHolder.
        mHolder = holder;
        mHolder.applyTheme();

        final Map<String,Object> item = mList.get(idx);
        mHolder.image_icon.setImageResource((Integer)item.get(ICON));
        setTitle(item);

        // Only the row whose stored index equals mSelectedIndex is checked; every other row is
        // explicitly unchecked because holders are recycled.
        if( mSelectedIndex == (Integer)item.get(INDEX) )
            mHolder.checktext_item.setChecked(true);
        else
            mHolder.checktext_item.setChecked(false);

        // The tap stores the row position as the selected index; loadList puts each row at the
        // position equal to its INDEX, so the two agree. notifyDataSetChanged rebinds every row so
        // the previous check clears.
        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(LearnlevelAdapter.this, idx);
                setLevel(LearnlevelAdapter.this, (Integer)item.get(LEVEL));

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Produces "title (count)", e.g. a title string Learned with count 30 reads "Learned (30)",
     * with title and count colored by ThemeManager.
     */
    private void setTitle(Map<String,Object> item) {
        String title = mContext.getString((Integer)item.get(TITLE));
        int count = (Integer)item.get(COUNT);
        SpannableString titleSpan = new SpannableString(title);
        SpannableString countSpan = new SpannableString("("+ String.valueOf(count) +")");
        titleSpan.setSpan(new ForegroundColorSpan(ThemeManager.INSTANCE.getTitleTextColor()), 0, titleSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        countSpan.setSpan(new ForegroundColorSpan(ThemeManager.INSTANCE.getCountTextColor()), 0, countSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mHolder.checktext_item.setText(TextUtils.concat(titleSpan, " ", countSpan));
    }

    /**
     * Static helpers that take the adapter explicitly; the anonymous click listener calls them
     * with LearnlevelAdapter.this.
     */
    public static void setLevel(LearnlevelAdapter adapter, int level) {
        adapter.mLevel = level;
    }

    public static void setSelectedIndex(LearnlevelAdapter adapter, int index) {
        adapter.mSelectedIndex = index;
    }

    /**
     * Maps a level code to its row index: levels 1, 2, 3 and the favorite and wrong codes each
     * have their own row, and any other level, such as 4, falls to row 0.
     */
    private int getIndex(int level) {
        if( level == 1 ) {
            return INDEX_UNKNOWN;
        } else if ( level == 2 ) {
            return INDEX_UNCERTAIN;
        } else if( level == 3 ) {
            return INDEX_LEARNED;
        } else if( level == EditedItems.Level.Companion.getFavorite() ) {
            return INDEX_FAVORITE;
        } else if( level == EditedItems.Level.Companion.getWrong() ) {
            return INDEX_WRONG;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void notiDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Reads the count stored for a row position; the position must be below getItemCount.
     */
    public int getCountOfIndex(int index) {
        return (Integer)mList.get(index).get(COUNT);
    }

    public int getSelectedLevel() {
        return mLevel;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Order matters: the index remap must come before getIndex and loadList, and counts must be
     * queried before loadList copies them into rows. Integer.parseInt throws NumberFormatException
     * if the stored level is not a number.
     */
    public void refreshData() {
        // 모르는 단어, 외운 단어 , 즐겨찾기 , 오답노트만 보여주도록
        if (AppManager.INSTANCE.getConstants().showSimpleLearnLevels) {
            // In simple mode INDEX_UNKNOWN_UNCERTAIN stays 0 and INDEX_UNCERTAIN stays 2, so in
            // loadList those branches are overwritten by the later unknown branch at position 0
            // and favorite branch at position 2.
            LENGTH_LIST = 4;
            INDEX_UNKNOWN = 0;
            INDEX_LEARNED = 1;
            INDEX_FAVORITE = 2;
            INDEX_WRONG = 3;
        }

        mList.clear();
        String levelStr = DataManager.INSTANCE.getLearnLevel();
        mLevel = Integer.parseInt(levelStr);
        mSelectedIndex = getIndex(mLevel);

        queryLearnlevelCounts();
        loadList();
    }

    /**
     * Fills the map at each position from every branch whose index equals it, later branches
     * overwriting earlier keys. Row 0 in the full layout uses level 4 and the sum of two counts,
     * e.g. 7 unknown and 5 uncertain give 12.
     */
    private void loadList() {
        mList.clear();
        for(int idx=0; idx<LENGTH_LIST; idx++) {
            Map<String,Object> item = new HashMap<String, Object>();
            if(idx == INDEX_UNKNOWN_UNCERTAIN) {
                item.put(INDEX, INDEX_UNKNOWN_UNCERTAIN);
                item.put(LEVEL, 4);
                item.put(TITLE, R.string.dialog_category_toplevel_unknown_uncertain_title);
                item.put(ICON, R.drawable.category_both_icon);
                item.put(COUNT, mUnKnownCount+mUnCertainCount);
            }
            if(idx == INDEX_UNKNOWN) {
                item.put(INDEX, INDEX_UNKNOWN);
                item.put(LEVEL, 1);
                item.put(TITLE, R.string.dialog_category_toplevel_unknown_title);
                item.put(ICON, R.drawable.category_dontknow_icon);
                item.put(COUNT, mUnKnownCount);
            }
            if(idx == INDEX_UNCERTAIN) {
                item.put(INDEX, INDEX_UNCERTAIN);
                item.put(LEVEL, 2);
                item.put(TITLE, R.string.dialog_category_toplevel_uncertain_title);
                item.put(ICON, R.drawable.category_confused_icon);
                item.put(COUNT, mUnCertainCount);
            }
            if(idx == INDEX_LEARNED) {
                item.put(INDEX, INDEX_LEARNED);
                item.put(LEVEL, 3);
                item.put(TITLE, R.string.dialog_category_toplevel_learned_title);
                item.put(ICON, R.drawable.category_learned_icon);
                item.put(COUNT, mLearnedCount);
            }
            if(idx == INDEX_FAVORITE) {
                item.put(INDEX, INDEX_FAVORITE);
                item.put(LEVEL, EditedItems.Level.Companion.getFavorite());
                item.put(TITLE, R.string.favorite_text);
                item.put(ICON, R.drawable.category_bookmark_icon);
                item.put(COUNT, mFavoriteCount);
            }
            if(idx == INDEX_WRONG) {
                item.put(INDEX, INDEX_WRONG);
                item.put(LEVEL, EditedItems.Level.Companion.getWrong());
                item.put(TITLE, R.string.wrong_text);
                item.put(ICON, R.drawable.category_wronganswers_icon);
                item.put(COUNT, mWorngCount);
            }
            mList.add(idx, item);
        }
    }

    /**
     * One count per level code; the unknown plus uncertain row has no query of its own and is
     * summed in loadList.
     */
    private void queryLearnlevelCounts() {
        mUnKnownCount = EditedDataManager.INSTANCE.getCountOfLevel(1);
        mUnCertainCount = EditedDataManager.INSTANCE.getCountOfLevel(2);
        mLearnedCount = EditedDataManager.INSTANCE.getCountOfLevel(3);
        mFavoriteCount = EditedDataManager.INSTANCE.getCountOfLevel(EditedItems.Level.Companion.getFavorite());
        mWorngCount = EditedDataManager.INSTANCE.getCountOfLevel(EditedItems.Level.Companion.getWrong());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_item;
        public ImageView image_icon;
        public CheckedTextView checktext_item;
        public View underline;

        public ViewHolder(View v) {
            super(v);

            layout_item = (LinearLayout) v.findViewById(R.id.layout_item);
            image_icon = (ImageView) v.findViewById(R.id.image_icon);
            checktext_item = (CheckedTextView) v.findViewById(R.id.checktext_item);
            underline = v.findViewById(R.id.underline);
        }

        /**
         * Reapplied on each bind so recycled rows take the current theme colors, check mark
         * drawable and underline color.
         */
        public void applyTheme() {
            ThemeManager.applyItemTheme(layout_item, checktext_item);
            checktext_item.setCheckMarkDrawable(ThemeManager.getCheckBoxDrawable());
            underline.setBackgroundColor(ThemeManager.INSTANCE.getUnderlineColor());
        }
    }
}
