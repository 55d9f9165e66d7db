/*
 * Gives each binding variable a fixed int id, which binding code uses to set a variable or report
 * a change by id instead of by name. The ids run from 0 to 38 without gaps, in the alphabetical
 * order of the names with _all first, so a variable added in between moves every later id.
 */
package lib.wordbit;

/**
 * Ids of the binding variables of the app's data-binding layouts. The numbers are those of
 * DataBinderMapperImpl.InnerBrLookup, which turns an id back into its name.
 */
public class BR {
  /**
   * Id 0 is the data-binding id for all variables at once: a change reported under it refreshes
   * every expression of a binding.
   */
  public static final int _all = 0;
  public static final int category = 1;
  public static final int count = 2;
  public static final int currLevelButtonText = 3;
  public static final int data = 4;
  public static final int gameCategory = 5;
  public static final int header = 6;
  public static final int hintBulbCount = 7;
  public static final int hintEraserCount = 8;
  public static final int hintWord = 9;
  public static final int holderItem = 10;
  public static final int icDeleteMinus = 11;
  public static final int imgHistoryEmpty = 12;
  public static final int isOnDialog = 13;
  public static final int learnLevel = 14;
  public static final int model = 15;
  public static final int nextLevelButtonText = 16;
  public static final int nextStageName = 17;
  public static final int normal = 18;
  public static final int onClickCategory = 19;
  public static final int onClickDelete = 20;
  public static final int onClickExpand = 21;
  public static final int onClickFavorite = 22;
  public static final int onClickGameCategory = 23;
  public static final int onClickHeader = 24;
  public static final int onClickItem = 25;
  public static final int onClickItemCount = 26;
  public static final int onClickLearnLevel = 27;
  public static final int onFavoriteClick = 28;
  public static final int onItemClick = 29;
  public static final int onLearnLevelClick = 30;
  public static final int questionUserContentWithStyle = 31;
  public static final int rankInt = 32;
  public static final int recyclerViewItemDecoration = 33;
  public static final int scoreData = 34;
  public static final int staticdata = 35;
  public static final int url = 36;
  /**
   * viewModel and vm are two separate variables with their own ids; a value set under one is not
   * seen by a layout that declares only the other.
   */
  public static final int viewModel = 37;
  public static final int vm = 38;
}
