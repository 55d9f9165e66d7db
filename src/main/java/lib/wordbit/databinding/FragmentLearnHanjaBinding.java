/*
 * Looks up the views of fragment_learn_hanja that callers need, checks that each one is present,
 * and hands them all to a private constructor that stores them in public final fields. Both
 * inflate overloads end in bind, and bind is the only path to an instance, so a binding either
 * holds every view or is never created. bind walks the ids in a fixed order inside a labelled
 * block and keeps the current id in a local, so the thrown NullPointerException names the first
 * absent view. Two entries, field_examples and hanja1_button_report_error_word, are included
 * layouts, so bind wraps each of their views in that layout's own binding class.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;
import lib.wordbit.learning.inner.LockableScrollView;

/**
 * Typed references to the views of R.layout.fragment_learn_hanja (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class FragmentLearnHanjaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LockableScrollView, the app's own scroll view class, so callers can use its members
   * without a cast.
   */
  @NonNull
  public final LockableScrollView scrollView;

  @NonNull
  public final FrameLayout hanja1TopLayout;

  @NonNull
  public final ImageView hanja1Background;

  @NonNull
  public final LinearLayout hanja1MainLayout;

  /**
   * Declared as plain View, so callers get only View methods on it without casting; the same holds
   * for hanja1MainDivider1.
   */
  @NonNull
  public final View hanja1BgCover;

  @NonNull
  public final ImageView hanja1BgGrid;

  @NonNull
  public final TextView hanja1TextMainHanja;

  /**
   * A WebView held directly; this class only finds it and never loads or configures it, so all
   * WebView setup is left to the caller.
   */
  @NonNull
  public final WebView hanja1Field;

  @NonNull
  public final TextView hanja1ShowBtn;

  @NonNull
  public final ImageView hanja1MainWriteBtn;

  @NonNull
  public final ImageView hanja1Setting;

  @NonNull
  public final ImageView hanja1Setting2;

  @NonNull
  public final LinearLayout hanja1LayoutMainWord;

  @NonNull
  public final TextView hanja1TextMainWord;

  @NonNull
  public final LinearLayout hanja1LayoutTtsWord;

  @NonNull
  public final ImageView hanja1IconTtsWord;

  @NonNull
  public final TextView hanja1TextTtsWord;

  @NonNull
  public final TextView hanja1TextVoice2SymbolWord;

  @NonNull
  public final TextView hanja1TextMeanHanja;

  @NonNull
  public final TextView hanja1MeanShowBtn;

  @NonNull
  public final TextView hanja1StrokeCount;

  @NonNull
  public final TextView hanja1ExamInfo;

  @NonNull
  public final TextView hanja1StrokeShowBtn;

  @NonNull
  public final LinearLayout hanja1LayoutGrammerWord;

  @NonNull
  public final TextView hanja1TextGrammerWord;

  @NonNull
  public final TextView hanja1TextMeanWord;

  @NonNull
  public final View hanja1MainDivider1;

  @NonNull
  public final LinearLayout hanja1WriteLayout;

  @NonNull
  public final TextView hanja1WriteTextMean;

  @NonNull
  public final ImageView hanja1WriteBgGrid;

  /**
   * A second WebView, separate from hanja1Field; like that one, nothing in this class configures
   * it.
   */
  @NonNull
  public final WebView hanja1WriteField;

  @NonNull
  public final ImageView hanja1WriteShowBtn;

  @NonNull
  public final ImageView hanja1WriteClearBtn;

  @NonNull
  public final ImageView hanja1WriteAnimation;

  @NonNull
  public final ImageView hanja1StopAnimation;

  @NonNull
  public final ImageView hanja1WriteCloseBtn;

  @NonNull
  public final LinearLayout containerHanjaInfobox;

  @NonNull
  public final TextView hanja1InfoShowBtn;

  @NonNull
  public final ImageView hanja1ButtonMoreWord;

  @NonNull
  public final TextView hanja1TextMoreWord;

  @NonNull
  public final LinearLayout hanja1LayoutDetailWord;

  @NonNull
  public final TextView hanja1TextEmojiGuide;

  @NonNull
  public final LinearLayout hanja1FieldSwitchExample;

  @NonNull
  public final LinearLayout hanja1BtnSwitchExampleType;

  @NonNull
  public final TextView hanja1TextExampleType;

  @NonNull
  public final LinearLayout hanja1LayoutExampleGame;

  @NonNull
  public final ImageView hanja1ImgExampleStart;

  @NonNull
  public final TextView hanja1TextExampleStart;

  /**
   * Holds the nested binding built from the view with id field_examples, not that view itself, so
   * the views inside the included layout are reached through this object.
   */
  @NonNull
  public final LayoutItemExamplesBinding fieldExamples;

  /**
   * Also a nested binding, built from the view with id hanja1_button_report_error_word; the field
   * keeps the id's name even though its type is a binding class.
   */
  @NonNull
  public final LayoutButtonReportErrorBinding hanja1ButtonReportErrorWord;

  /**
   * Private, so bind is its only caller. It takes 51 parameters, with long runs of the same type
   * (TextView, ImageView, LinearLayout), so a swapped pair of arguments still compiles; the
   * parameter order, the field list and the call in bind must be kept in step by hand.
   */
  private FragmentLearnHanjaBinding(@NonNull FrameLayout rootView, @NonNull LockableScrollView scrollView, @NonNull FrameLayout hanja1TopLayout, @NonNull ImageView hanja1Background, @NonNull LinearLayout hanja1MainLayout, @NonNull View hanja1BgCover, @NonNull ImageView hanja1BgGrid, @NonNull TextView hanja1TextMainHanja, @NonNull WebView hanja1Field, @NonNull TextView hanja1ShowBtn, @NonNull ImageView hanja1MainWriteBtn, @NonNull ImageView hanja1Setting, @NonNull ImageView hanja1Setting2, @NonNull LinearLayout hanja1LayoutMainWord, @NonNull TextView hanja1TextMainWord, @NonNull LinearLayout hanja1LayoutTtsWord, @NonNull ImageView hanja1IconTtsWord, @NonNull TextView hanja1TextTtsWord, @NonNull TextView hanja1TextVoice2SymbolWord, @NonNull TextView hanja1TextMeanHanja, @NonNull TextView hanja1MeanShowBtn, @NonNull TextView hanja1StrokeCount, @NonNull TextView hanja1ExamInfo, @NonNull TextView hanja1StrokeShowBtn, @NonNull LinearLayout hanja1LayoutGrammerWord, @NonNull TextView hanja1TextGrammerWord, @NonNull TextView hanja1TextMeanWord, @NonNull View hanja1MainDivider1, @NonNull LinearLayout hanja1WriteLayout, @NonNull TextView hanja1WriteTextMean, @NonNull ImageView hanja1WriteBgGrid, @NonNull WebView hanja1WriteField, @NonNull ImageView hanja1WriteShowBtn, @NonNull ImageView hanja1WriteClearBtn, @NonNull ImageView hanja1WriteAnimation, @NonNull ImageView hanja1StopAnimation, @NonNull ImageView hanja1WriteCloseBtn, @NonNull LinearLayout containerHanjaInfobox, @NonNull TextView hanja1InfoShowBtn, @NonNull ImageView hanja1ButtonMoreWord, @NonNull TextView hanja1TextMoreWord, @NonNull LinearLayout hanja1LayoutDetailWord, @NonNull TextView hanja1TextEmojiGuide, @NonNull LinearLayout hanja1FieldSwitchExample, @NonNull LinearLayout hanja1BtnSwitchExampleType, @NonNull TextView hanja1TextExampleType, @NonNull LinearLayout hanja1LayoutExampleGame, @NonNull ImageView hanja1ImgExampleStart, @NonNull TextView hanja1TextExampleStart, @NonNull LayoutItemExamplesBinding fieldExamples, @NonNull LayoutButtonReportErrorBinding hanja1ButtonReportErrorWord) {
    // Plain stores with no null checks, because bind has already checked every argument before
    // calling.
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.hanja1TopLayout = hanja1TopLayout;
    this.hanja1Background = hanja1Background;
    this.hanja1MainLayout = hanja1MainLayout;
    this.hanja1BgCover = hanja1BgCover;
    this.hanja1BgGrid = hanja1BgGrid;
    this.hanja1TextMainHanja = hanja1TextMainHanja;
    this.hanja1Field = hanja1Field;
    this.hanja1ShowBtn = hanja1ShowBtn;
    this.hanja1MainWriteBtn = hanja1MainWriteBtn;
    this.hanja1Setting = hanja1Setting;
    this.hanja1Setting2 = hanja1Setting2;
    this.hanja1LayoutMainWord = hanja1LayoutMainWord;
    this.hanja1TextMainWord = hanja1TextMainWord;
    this.hanja1LayoutTtsWord = hanja1LayoutTtsWord;
    this.hanja1IconTtsWord = hanja1IconTtsWord;
    this.hanja1TextTtsWord = hanja1TextTtsWord;
    this.hanja1TextVoice2SymbolWord = hanja1TextVoice2SymbolWord;
    this.hanja1TextMeanHanja = hanja1TextMeanHanja;
    this.hanja1MeanShowBtn = hanja1MeanShowBtn;
    this.hanja1StrokeCount = hanja1StrokeCount;
    this.hanja1ExamInfo = hanja1ExamInfo;
    this.hanja1StrokeShowBtn = hanja1StrokeShowBtn;
    this.hanja1LayoutGrammerWord = hanja1LayoutGrammerWord;
    this.hanja1TextGrammerWord = hanja1TextGrammerWord;
    this.hanja1TextMeanWord = hanja1TextMeanWord;
    this.hanja1MainDivider1 = hanja1MainDivider1;
    this.hanja1WriteLayout = hanja1WriteLayout;
    this.hanja1WriteTextMean = hanja1WriteTextMean;
    this.hanja1WriteBgGrid = hanja1WriteBgGrid;
    this.hanja1WriteField = hanja1WriteField;
    this.hanja1WriteShowBtn = hanja1WriteShowBtn;
    this.hanja1WriteClearBtn = hanja1WriteClearBtn;
    this.hanja1WriteAnimation = hanja1WriteAnimation;
    this.hanja1StopAnimation = hanja1StopAnimation;
    this.hanja1WriteCloseBtn = hanja1WriteCloseBtn;
    this.containerHanjaInfobox = containerHanjaInfobox;
    this.hanja1InfoShowBtn = hanja1InfoShowBtn;
    this.hanja1ButtonMoreWord = hanja1ButtonMoreWord;
    this.hanja1TextMoreWord = hanja1TextMoreWord;
    this.hanja1LayoutDetailWord = hanja1LayoutDetailWord;
    this.hanja1TextEmojiGuide = hanja1TextEmojiGuide;
    this.hanja1FieldSwitchExample = hanja1FieldSwitchExample;
    this.hanja1BtnSwitchExampleType = hanja1BtnSwitchExampleType;
    this.hanja1TextExampleType = hanja1TextExampleType;
    this.hanja1LayoutExampleGame = hanja1LayoutExampleGame;
    this.hanja1ImgExampleStart = hanja1ImgExampleStart;
    this.hanja1TextExampleStart = hanja1TextExampleStart;
    this.fieldExamples = fieldExamples;
    this.hanja1ButtonReportErrorWord = hanja1ButtonReportErrorWord;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, which Java allows for an overriding
   * method, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLearnHanjaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentLearnHanjaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs, rather than parent; parent is still passed so that the root's layout params are built
    // for that parent type.
    View root = inflater.inflate(R.layout.fragment_learn_hanja, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as attachToRoot true, while keeping
      // root, not parent, as the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from fragment_learn_hanja. It throws rather than returning
   * null, so a non-null result means all 50 lookups succeeded.
   */
  @NonNull
  public static FragmentLearnHanjaBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it is still in scope after a break; whenever
    // control reaches the error path, it holds the id of the lookup that failed.
    int id;
    // A labelled block, not a loop: break missingId jumps past the return to the error code below,
    // so one exit path serves all 50 checks. The label has the same name as the String local
    // declared after the block, which compiles because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      id = R.id.scroll_view;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The assignment casts the
      // result to the declared type, so a view of the wrong class throws ClassCastException here
      // instead of breaking.
      LockableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // Checks run in this fixed order and stop at the first gap: if both hanja1_top_layout and
      // hanja1_bg_grid were absent, only hanja1_top_layout would be reported.
      id = R.id.hanja1_top_layout;
      FrameLayout hanja1TopLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TopLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_background;
      ImageView hanja1Background = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Background == null) {
        break missingId;
      }
      id = R.id.hanja1_main_layout;
      LinearLayout hanja1MainLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_bg_cover;
      View hanja1BgCover = ViewBindings.findChildViewById(rootView, id);
      if (hanja1BgCover == null) {
        break missingId;
      }
      id = R.id.hanja1_bg_grid;
      ImageView hanja1BgGrid = ViewBindings.findChildViewById(rootView, id);
      if (hanja1BgGrid == null) {
        break missingId;
      }
      id = R.id.hanja1_text_main_hanja;
      TextView hanja1TextMainHanja = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMainHanja == null) {
        break missingId;
      }
      id = R.id.hanja1_field;
      WebView hanja1Field = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Field == null) {
        break missingId;
      }
      id = R.id.hanja1_show_btn;
      TextView hanja1ShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_main_write_btn;
      ImageView hanja1MainWriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainWriteBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_setting;
      ImageView hanja1Setting = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Setting == null) {
        break missingId;
      }
      id = R.id.hanja1_setting2;
      ImageView hanja1Setting2 = ViewBindings.findChildViewById(rootView, id);
      if (hanja1Setting2 == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_main_word;
      LinearLayout hanja1LayoutMainWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutMainWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_main_word;
      TextView hanja1TextMainWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMainWord == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_tts_word;
      LinearLayout hanja1LayoutTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutTtsWord == null) {
        break missingId;
      }
      id = R.id.hanja1_icon_tts_word;
      ImageView hanja1IconTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1IconTtsWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_tts_word;
      TextView hanja1TextTtsWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextTtsWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_voice2_symbol_word;
      TextView hanja1TextVoice2SymbolWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextVoice2SymbolWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_mean_hanja;
      TextView hanja1TextMeanHanja = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMeanHanja == null) {
        break missingId;
      }
      id = R.id.hanja1_mean_show_btn;
      TextView hanja1MeanShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MeanShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_stroke_count;
      TextView hanja1StrokeCount = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StrokeCount == null) {
        break missingId;
      }
      id = R.id.hanja1_exam_info;
      TextView hanja1ExamInfo = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ExamInfo == null) {
        break missingId;
      }
      id = R.id.hanja1_stroke_show_btn;
      TextView hanja1StrokeShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StrokeShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_grammer_word;
      LinearLayout hanja1LayoutGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutGrammerWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_grammer_word;
      TextView hanja1TextGrammerWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextGrammerWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_mean_word;
      TextView hanja1TextMeanWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMeanWord == null) {
        break missingId;
      }
      id = R.id.hanja1_main_divider1;
      View hanja1MainDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (hanja1MainDivider1 == null) {
        break missingId;
      }
      id = R.id.hanja1_write_layout;
      LinearLayout hanja1WriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteLayout == null) {
        break missingId;
      }
      id = R.id.hanja1_write_text_mean;
      TextView hanja1WriteTextMean = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteTextMean == null) {
        break missingId;
      }
      id = R.id.hanja1_write_bg_grid;
      ImageView hanja1WriteBgGrid = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteBgGrid == null) {
        break missingId;
      }
      id = R.id.hanja1_write_field;
      WebView hanja1WriteField = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteField == null) {
        break missingId;
      }
      id = R.id.hanja1_write_show_btn;
      ImageView hanja1WriteShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_write_clear_btn;
      ImageView hanja1WriteClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteClearBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_write_animation;
      ImageView hanja1WriteAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteAnimation == null) {
        break missingId;
      }
      id = R.id.hanja1_stop_animation;
      ImageView hanja1StopAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hanja1StopAnimation == null) {
        break missingId;
      }
      id = R.id.hanja1_write_close_btn;
      ImageView hanja1WriteCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1WriteCloseBtn == null) {
        break missingId;
      }
      id = R.id.container_hanja_infobox;
      LinearLayout containerHanjaInfobox = ViewBindings.findChildViewById(rootView, id);
      if (containerHanjaInfobox == null) {
        break missingId;
      }
      id = R.id.hanja1_info_show_btn;
      TextView hanja1InfoShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (hanja1InfoShowBtn == null) {
        break missingId;
      }
      id = R.id.hanja1_button_more_word;
      ImageView hanja1ButtonMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ButtonMoreWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_more_word;
      TextView hanja1TextMoreWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextMoreWord == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_detail_word;
      LinearLayout hanja1LayoutDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutDetailWord == null) {
        break missingId;
      }
      id = R.id.hanja1_text_emoji_guide;
      TextView hanja1TextEmojiGuide = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextEmojiGuide == null) {
        break missingId;
      }
      id = R.id.hanja1_field_switch_example;
      LinearLayout hanja1FieldSwitchExample = ViewBindings.findChildViewById(rootView, id);
      if (hanja1FieldSwitchExample == null) {
        break missingId;
      }
      id = R.id.hanja1_btn_switch_example_type;
      LinearLayout hanja1BtnSwitchExampleType = ViewBindings.findChildViewById(rootView, id);
      if (hanja1BtnSwitchExampleType == null) {
        break missingId;
      }
      id = R.id.hanja1_text_example_type;
      TextView hanja1TextExampleType = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextExampleType == null) {
        break missingId;
      }
      id = R.id.hanja1_layout_example_game;
      LinearLayout hanja1LayoutExampleGame = ViewBindings.findChildViewById(rootView, id);
      if (hanja1LayoutExampleGame == null) {
        break missingId;
      }
      id = R.id.hanja1_img_example_start;
      ImageView hanja1ImgExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ImgExampleStart == null) {
        break missingId;
      }
      id = R.id.hanja1_text_example_start;
      TextView hanja1TextExampleStart = ViewBindings.findChildViewById(rootView, id);
      if (hanja1TextExampleStart == null) {
        break missingId;
      }
      // The include's root is fetched as a plain View, and its type is left to
      // LayoutItemExamplesBinding.bind, which builds the nested binding on the next line.
      id = R.id.field_examples;
      View fieldExamplesView = ViewBindings.findChildViewById(rootView, id);
      if (fieldExamplesView == null) {
        break missingId;
      }
      // Called as soon as its root is found, ahead of the last lookup, so anything it does with
      // its subtree happens before hanja1_button_report_error_word is checked.
      LayoutItemExamplesBinding fieldExamplesBinding = LayoutItemExamplesBinding.bind(fieldExamplesView);
      id = R.id.hanja1_button_report_error_word;
      View hanja1ButtonReportErrorWordView = ViewBindings.findChildViewById(rootView, id);
      if (hanja1ButtonReportErrorWordView == null) {
        break missingId;
      }
      LayoutButtonReportErrorBinding hanja1ButtonReportErrorWordBinding = LayoutButtonReportErrorBinding.bind(hanja1ButtonReportErrorWordView);
      // Reached only when all 50 lookups succeeded; the cast requires the layout root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentLearnHanjaBinding((FrameLayout) rootView, scrollView, hanja1TopLayout, hanja1Background, hanja1MainLayout, hanja1BgCover, hanja1BgGrid, hanja1TextMainHanja, hanja1Field, hanja1ShowBtn, hanja1MainWriteBtn, hanja1Setting, hanja1Setting2, hanja1LayoutMainWord, hanja1TextMainWord, hanja1LayoutTtsWord, hanja1IconTtsWord, hanja1TextTtsWord, hanja1TextVoice2SymbolWord, hanja1TextMeanHanja, hanja1MeanShowBtn, hanja1StrokeCount, hanja1ExamInfo, hanja1StrokeShowBtn, hanja1LayoutGrammerWord, hanja1TextGrammerWord, hanja1TextMeanWord, hanja1MainDivider1, hanja1WriteLayout, hanja1WriteTextMean, hanja1WriteBgGrid, hanja1WriteField, hanja1WriteShowBtn, hanja1WriteClearBtn, hanja1WriteAnimation, hanja1StopAnimation, hanja1WriteCloseBtn, containerHanjaInfobox, hanja1InfoShowBtn, hanja1ButtonMoreWord, hanja1TextMoreWord, hanja1LayoutDetailWord, hanja1TextEmojiGuide, hanja1FieldSwitchExample, hanja1BtnSwitchExampleType, hanja1TextExampleType, hanja1LayoutExampleGame, hanja1ImgExampleStart, hanja1TextExampleStart, fieldExamplesBinding, hanja1ButtonReportErrorWordBinding);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing hanja1_bg_grid gives a message ending in id/hanja1_bg_grid;
    // an id unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type used by FragmentResponseGptBinding and the
    // required helper in FragmentLearningBinding, so a caller catching this failure sees one
    // exception type across those bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
