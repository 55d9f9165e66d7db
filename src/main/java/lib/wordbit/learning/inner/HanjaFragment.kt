/*
 * Shows one Hanja learning card for an Item3 passed in the arguments bundle: text views, an image
 * header, example and infobox sections, and WebViews that load a local writer page to draw,
 * animate or quiz a character. Content flows through updateContent, which resets visibility, fills
 * each section from the item's ItemDataWord and then applies show/hide preferences stored under
 * HanjaSetting keys. Every writer call installs a WebViewClient subclass and then loads
 * WRITER_URL. An inner WebInterface, exposed to page script as "Android", posts page callbacks
 * back to the view thread. EventBus events re-run the show methods and resize infobox text, and
 * onDestroy clears the binding that most methods reach through a non-null getter.
 */
package lib.wordbit.learning.inner

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.Feature
import lib.wordbit.HanjaInfobox
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.WordExample
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnHanjaBinding
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.events.GuideEvent
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.events.HanjaSettingsInitEvent
import lib.wordbit.events.InfoboxSizeEvent
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.learning.InfoBoxModel
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.tts.DialogNotiTTSSetting
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HanjaFragment : BaseInnerFragment() {
    /**
     * Size passed with the main character to loadHanzi, and the default whenever the
     * "HANJA_MAIN_SIZE" preference has not been set.
     */
    val NORMAL_HANJA_SIZE = 180
    /**
     * Local asset page loaded by every writer method; each one sets a webViewClient just before
     * loading it, so the installed client decides how that load is handled.
     */
    var WRITER_URL = "file:///android_asset/hanzi_writer/writer_main_index.html"
    /**
     * Null until loadHanzi points it at hanja1Field, so showHanja does nothing before the writer
     * path has run once.
     */
    var hanjaView: View? = null
    /**
     * Starts open; showDetail flips it, and updateDetail and updateMoreButton read it to decide
     * whether the detail section is shown.
     */
    var mIsOpenDetail = true

    var _binding: FragmentLearnHanjaBinding? = null
    /**
     * Throws once onDestroy has set _binding to null, so deferred callbacks check _binding before
     * touching views.
     */
    val binding: FragmentLearnHanjaBinding get() = _binding!!
    override val mainBottom: Int get() = binding.hanja1TextMainWord.bottom
    /**
     * A custom getter, so each access builds a new WordExample over the same views; no state is
     * kept between accesses.
     */
    val mWordExamples get() = WordExample(binding.fieldExamples)
    var visibleWriteBtn = true
    /**
     * Also a getter that wraps the infobox container anew on every access, as mWordExamples does.
     */
    val mWordInfobox get() = HanjaInfobox(binding.containerHanjaInfobox)

    /**
     * Enlarges and recolours the reading/symbol line only when one of the two emphasis features is
     * on; otherwise the layout's own style stays.
     */
    private fun makeVoice2TextSizeBigger() {
        if(Feature.isReadingEmphasized() || Feature.isSymbolEmphasized()){
            // setTextSize(float) takes scaled pixels, so this is 20sp.
            binding.hanja1TextVoice2SymbolWord.textSize = 20f
            TextUtil.applyFont(binding.hanja1TextVoice2SymbolWord,"sans-serif-medium")
            binding.hanja1TextVoice2SymbolWord.setTextColor(BaseApplication2.getAppContext().resources.getColor(R.color.guide_option))
        }
    }

    /**
     * The three sizes come from user settings and are applied in sp, overriding the sizes set in
     * the layout.
     */
    private fun setTextSize() {
        binding.hanja1TextMainWord.textSize = SettingDataManager.getMainTextSize()
        binding.hanja1TextTtsWord.textSize = SettingDataManager.getTtsTextSize()
        binding.hanja1TextMeanWord.textSize = SettingDataManager.getMeanTextSize()
    }

    /**
     * A stored true hides the writer view and shows the reveal button; a missing key counts as
     * false, so the character is shown by default.
     */
    private fun showHanja() {
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_HANJA,false)
        if (hanjaView != null) {
            if (!isHide) {
                hanjaView!!.visibility = View.VISIBLE
                binding.hanja1ShowBtn.visibility = View.GONE
            } else {
                hanjaView!!.visibility = View.GONE
                binding.hanja1ShowBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the settings dialog from the current item. It needs a non-empty meanings list,
     * non-null grammars and pronunciations, and data of type ItemDataWord, or the !! and cast
     * throw. The two infobox values passed are indexes 0 and 1 of the first infobox.
     */
    private fun showHanjaSetting(){
        mItem?.let {
            val text = it.data?.meanings!![0]
            val voice2 = it.data?.voice2
            val data = it.data as ItemDataWord

            val meanText = UiUtil.list2Text(data.grammars!!)
            val otherMean = UiUtil.list2Text(it.data!!.pronunciations!!)

            val dialog = HanjaSetting.newInstance(text,
                voice2,meanText,otherMean,
                getInfoboxItem(0),
                getInfoboxItem(1))
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved, where a plain commit would throw.
            childFragmentManager.beginTransaction().add(dialog,"HANJA_SETTING").commitAllowingStateLoss()
        }
    }

    /**
     * Fills both the grammar line and the exam-info line from the same list. When grammar is
     * hidden app-wide, the layout keeps whatever visibility it already had, which updateContent
     * has just set to GONE.
     */
    private fun updateGrammar(data: ItemDataWord) {
        val list = data.grammars
        if (list.size > 0) {
            if(BaseApplication2.getInstance().isGrammarHidden()){}else{
                binding.hanja1LayoutGrammerWord.visibility = View.VISIBLE
            }

            binding.hanja1TextGrammerWord.text = UiUtil.list2Text(list)
            binding.hanja1ExamInfo.text = UiUtil.list2Text(list)

        } else {
            binding.hanja1LayoutGrammerWord.visibility = View.GONE
        }
    }

    /**
     * Main word text is the item's word unless UiUtil.getAiMean returns a value, which then wins,
     * and the same tagged text goes into both the word and the plain Hanja views.
     */
    private fun updateMainContent() {
        mItem?.let {
            var mean = it.data?.word
            val aiMean = UiUtil.getAiMean(it)
            if(aiMean!=null){
                mean = aiMean
            }
            binding.hanja1TextMainWord.text = TagsHandler.applyTags(mean!!, true)
            binding.hanja1TextMainHanja.text = TagsHandler.applyTags(mean, true)
            CLog.d("DEV_HANJA","CONTENT :: ${it.data?.hanja}")

            binding.hanja1TextMainHanja.setTextColor(ThemeManager.getHanjaColor())

            setBGColor("#88000000")

            // With the writer feature on, the plain text view is hidden and the WebView draws the
            // character; otherwise the text view is used and the WebView is hidden.
            if(AppManager.constants.useHanziWriter){
                binding.hanja1TextMainHanja.visibility = View.GONE
                // A JavaScript interface only becomes visible to the page on its next load, so the
                // interface is added before loadHanzi loads WRITER_URL.
                binding.hanja1Field.addJavascriptInterface(WebInterface(it), "Android")
                loadHanzi(it.data.hanja,NORMAL_HANJA_SIZE)
            }else{
                binding.hanja1TextMainHanja.visibility = View.VISIBLE
                binding.hanja1Field.visibility = View.GONE
            }

            // The write field always gets the interface, whatever the writer flag says, so the
            // quiz and animation pages loaded into it can call back.
            binding.hanja1WriteField.addJavascriptInterface(WebInterface(it),"Android")
        }
    }

    /**
     * The word view uses UiUtil.getMeanText, while the Hanja mean view and the write screen use
     * getHanjaMeanText on the same list.
     */
    private fun updateMean(data: ItemDataWord) {
        val list = data.meanings
        val mean = UiUtil.getMeanText(list)
        binding.hanja1TextMeanWord.text = mean
        binding.hanja1TextMeanHanja.text = UiUtil.getHanjaMeanText(list)
        binding.hanja1WriteTextMean.text = UiUtil.getHanjaMeanText(list)
    }

    /**
     * Picks which pronunciation to show. With ["a", "b"] and accent "uk" it shows "b"; any other
     * accent, or a list of one or three or more entries, shows the first entry.
     */
    private fun updatePronunce(data: ItemDataWord) {
        val list = data.pronunciations
        if (list.size > 0) {
            val accent = SettingDataManager.getAccent()
            var txt = list[0]
            if (list.size == 2 && accent.compareTo("uk") == 0) {
                txt = list[1]
            }
            binding.hanja1TextTtsWord.visibility = View.VISIBLE
            binding.hanja1TextTtsWord.text = TagsHandler.applyTags(txt)
        } else {
            binding.hanja1TextTtsWord.visibility = View.GONE
        }
    }

    /**
     * The same voice2 text fills the symbol line and the stroke-count view. An empty or null value
     * hides only the symbol line, and the stroke-count view keeps its old text.
     */
    private fun updateVoice2(data: ItemDataWord) {
        val text = data.voice2
        if (!TextUtils.isEmpty(text)) {
            binding.hanja1TextVoice2SymbolWord.visibility = View.VISIBLE
            binding.hanja1TextVoice2SymbolWord.text = TagsHandler.applyTags(text!!)
            binding.hanja1StrokeCount.text = TagsHandler.applyTags(text)
        } else {
            binding.hanja1TextVoice2SymbolWord.visibility = View.GONE
        }
    }

    /**
     * Reapplies text colours, icons and backgrounds from ThemeManager; it reads the theme each
     * call, so calling it again after a theme change refreshes these views.
     */
    fun applyTheme() {
        binding.hanja1TextMainWord.setTextColor(ThemeManager.getMainTextColor())
        binding.hanja1IconTtsWord.setImageResource(ThemeManager.getTtsIconRes())
        binding.hanja1TextTtsWord.setTextColor(ThemeManager.getSubTextColor())
        binding.hanja1TextVoice2SymbolWord.setTextColor(ThemeManager.getSubTextColor())
        binding.hanja1TextMeanWord.setTextColor(ThemeManager.getMeanTextColor())
        binding.hanja1ButtonReportErrorWord.root.setTextColor(ThemeManager.getReportErrorTextColor())

        TextUtil.applyFontFromAsset(
            binding.hanja1ButtonReportErrorWord.root,
            "font/Quicksand-Bold.ttf"
        )

        binding.hanja1BtnSwitchExampleType.background = if (ThemeManager.isDarkTheme()) ContextCompat.getDrawable(binding.hanja1BtnSwitchExampleType.context, R.drawable.bg_example_type_nor) else ContextCompat.getDrawable(binding.hanja1BtnSwitchExampleType.context, R.drawable.bg_example_type_nor)
        binding.hanja1TextExampleType.setTextColor(if (ThemeManager.isDarkTheme()) Color.parseColor("#cdcdcd") else Color.parseColor("#7c7c7c"))

        binding.hanja1LayoutExampleGame.setBackgroundResource(if (ThemeManager.isDarkTheme()) R.drawable.bg_example_type_nor else R.drawable.bg_example_type_nor)
        binding.hanja1TextExampleStart.setTextColor(if (ThemeManager.isDarkTheme()) Color.parseColor("#ffffff") else Color.parseColor("#4a4a4a"))
        binding.hanja1ImgExampleStart.setImageResource(if (ThemeManager.isDarkTheme()) R.drawable.ic_rocket_dark else R.drawable.ic_rocket)
    }

    /**
     * Always reads the first infobox of the item and returns its value at index. It gives -1 when
     * there is no item, no infobox or no values list.
     */
    fun getInfoboxItem(index:Int):Int{
        mItem?.let{return it.data?.infoboxes?.getOrNull(0)?.values?.get(index) ?: -1}
        return -1
    }

    /**
     * Height of the main word block minus its TTS row. For example top 100, bottom 400 and a 60px
     * TTS row give 240; before layout all three are 0.
     */
    fun getMainContentHeight() : Int {
        val top1 = binding.hanja1LayoutMainWord.top
        return binding.hanja1LayoutMainWord.bottom - top1 - binding.hanja1LayoutTtsWord.height
    }

    /**
     * Only item types 2 and 3 change anything here; type 2 hides the main word, write button,
     * settings button, grammar and mean, and type 3 hides only the second settings button.
     */
    fun hideMainWord(){
        // 메인 글자 숨김
        if (mItem?.data?.type ==2) {
            visibleWriteBtn = false
            binding.hanja1LayoutMainWord.visibility = View.GONE
            binding.hanja1MainWriteBtn.visibility = View.GONE
            binding.hanja1Setting.visibility = View.GONE
            binding.hanja1LayoutGrammerWord.visibility = View.GONE
            binding.hanja1TextMeanWord.visibility = View.GONE
        }else if(mItem?.data?.type ==3) {
            binding.hanja1Setting2.visibility = View.GONE
        }
    }

    /**
     * Wires every button once per view. The write screen and the main layout are toggled as a
     * pair, and scrolling is turned off while writing so drags reach the write field.
     */
    fun initListener() {
        binding.hanja1MainWriteBtn.onThrottleClick {
            binding.scrollView.fullScroll(View.FOCUS_UP)
            binding.scrollView.setScrollingEnabled(false)
            binding.hanja1MainLayout.visibility = View.GONE
            binding.hanja1WriteLayout.visibility = View.VISIBLE
            binding.hanja1MainDivider1.visibility = View.GONE
            binding.containerHanjaInfobox.visibility = View.GONE

            // Opening the write screen restarts the quiz in the last stored grid mode (0 when
            // unset) so it matches the show/hide icon.
            val mode = SharedPreferenceManager.getInt(
                "QUIZ_GRID_MODE", 0
            )
            setQuizMode(mode)
            EventBus.getDefault().post(GuideEvent("category_clicked"))

            EventLogger.sendEventLog("click_hanja_write")
        }

        binding.hanja1Setting.onThrottleClick {
            showHanjaSetting()
        }
        binding.hanja1Setting2.onThrottleClick {
            showHanjaSetting()
        }

        binding.hanja1WriteCloseBtn.onThrottleClick {
            binding.scrollView.setScrollingEnabled(true)
            binding.hanja1MainLayout.visibility = View.VISIBLE
            binding.hanja1MainDivider1.visibility = View.VISIBLE
            binding.hanja1WriteLayout.visibility = View.GONE
            binding.containerHanjaInfobox.visibility = View.VISIBLE
        }

        binding.hanja1WriteAnimation.onThrottleClick {
            mItem?.let {
                binding.hanja1StopAnimation.visibility = View.VISIBLE
                binding.hanja1WriteAnimation.visibility = View.GONE

                // The theme's main content colour string goes in as the third argument of the
                // four-argument loadAnimationRedical, and the animation is drawn at size 300 in
                // the write field.
                val text = it.content
                val color = ThemeManager.getMainContentNormalColorString()

                loadAnimationRedical(text!!,300,color, binding.hanja1WriteField)
            }
        }

        // Stopping the animation reloads the quiz in the stored mode, which replaces the animation
        // page, then swaps the two buttons back.
        binding.hanja1StopAnimation.setOnClickListener {
            val mode = SharedPreferenceManager.getInt(
                "QUIZ_GRID_MODE", 0
            )
            setQuizMode(mode)
            binding.hanja1StopAnimation.visibility = View.GONE
            binding.hanja1WriteAnimation.visibility = View.VISIBLE
        }

        // Clears the hide flag only for one showHanja call and then stores true again. The
        // character is revealed now, but the stored setting still says hidden, so the next
        // showHanja call hides it. The three reveal handlers below follow the same pattern.
        binding.hanja1ShowBtn.setOnClickListener {
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_HANJA, false)
            showHanja()
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_HANJA, true)
        }

        binding.hanja1StrokeShowBtn.setOnClickListener {
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_REDI, false)
            showStroke()
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_REDI, true)
        }

        binding.hanja1MeanShowBtn.setOnClickListener {
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_MEAN, false)
            showMean()
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_MEAN, true)
        }

        binding.hanja1InfoShowBtn.setOnClickListener {
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_INFO, false)
            showInfo()
            SharedPreferenceManager.setBoolean(HanjaSetting.KEY_SHOW_INFO, true)
        }

        binding.hanja1ButtonMoreWord.onThrottleClick{
            showDetail()
        }

        // Cycles the stored grid mode: 0 becomes 1, 1 becomes 0, and any other stored value, e.g.
        // 2, becomes 3 and then falls back to 0. Only modes 0 and 1 load anything in setQuizMode.
        binding.hanja1WriteShowBtn.onThrottleClick{
            val mode = SharedPreferenceManager.getInt(
                "QUIZ_GRID_MODE", 0
            ) + 1
            val nextMode = if(mode <= 1) mode else 0
            setQuizMode(nextMode)

            SharedPreferenceManager.setInt("QUIZ_GRID_MODE", nextMode)
        }

        // Clearing reloads the quiz page in the current mode, which resets any strokes drawn so
        // far.
        binding.hanja1WriteClearBtn.onThrottleClick{
            val mode = SharedPreferenceManager.getInt(
                "QUIZ_GRID_MODE", 0
            )

            CLog.d("DEV_HANJA","MODE :: ${mode}")
            setQuizMode(mode)
        }

        // Tapping the word area re-applies its text and may speak it; see onClickVoiceButton.
        binding.hanja1LayoutMainWord.onThrottleClick {
            mItem?.let { onClickVoiceButton(it) }
        }

        // Starting the example game posts an ExampleQuizEvent, with false only when the examples'
        // context is not a MainActivity.
        binding.hanja1LayoutExampleGame.onThrottleClick {
            binding.hanja1LayoutExampleGame.visibility = View.GONE
            binding.fieldExamples.root.visibility = View.VISIBLE

            EventLogger.sendEventLog("example_game_start")

            if (binding.fieldExamples.root.context is MainActivity) {
                EventBus.getDefault().post(ExampleQuizEvent())
            } else {
                EventBus.getDefault().post(ExampleQuizEvent(false))
            }
        }

        binding.hanja1ButtonReportErrorWord.root.onThrottleClick {
            reportError()
        }

        // Gesture handling is attached to the scroll view, so swipes work over the whole card.
        setGestureListener(binding.scrollView)
    }

    /**
     * Settings for the write field, which loads local asset pages and script. A background colour
     * of 0 is transparent, so the grid views behind show through.
     */
    fun initWebExtView(){
        binding.hanja1WriteField.setBackgroundColor(0)
        binding.hanja1WriteField.settings.javaScriptEnabled = true
        binding.hanja1WriteField.settings.allowContentAccess = true
        binding.hanja1WriteField.settings.allowFileAccessFromFileURLs = true
        binding.hanja1WriteField.settings.allowUniversalAccessFromFileURLs = true
        binding.hanja1WriteField.settings.allowFileAccess = true

        binding.hanja1WriteField.webChromeClient = WebChromeClient()
    }

    /**
     * Same as the write field's settings, plus no cache, so each load of the writer page is read
     * fresh, and a hardware layer for drawing.
     */
    fun initWebView() {
        binding.hanja1Field.setBackgroundColor(0)
        binding.hanja1Field.settings.javaScriptEnabled = true
        binding.hanja1Field.settings.allowContentAccess = true
        binding.hanja1Field.settings.allowFileAccessFromFileURLs = true
        binding.hanja1Field.settings.allowUniversalAccessFromFileURLs = true
        binding.hanja1Field.settings.allowFileAccess = true
        binding.hanja1Field.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.hanja1Field.setLayerType(WebView.LAYER_TYPE_HARDWARE, null) // 하드웨어 가속 켬

        binding.hanja1Field.webChromeClient = WebChromeClient()
    }

    /**
     * True for either of the two no-detail categories; both detail and the more button are hidden
     * for them.
     */
    fun isNotExistDetailCase() : Boolean {
        if (mItem?.categoryId == AppManager.constants.noDetailCategory) {
            return true
        } else if (mItem?.categoryId == AppManager.constants.extraNoDetailCategory) {
            return true
        }
        return false
    }

    /**
     * Plays the stroke animation in the main field at the user's stored main size, or
     * NORMAL_HANJA_SIZE if none is stored.
     */
    @JavascriptInterface
    fun loadAnimation(hanzi : String) {
        val size = SharedPreferenceManager.getInt(
            "HANJA_MAIN_SIZE", NORMAL_HANJA_SIZE)

        binding.hanja1Field.visibility = View.VISIBLE
        binding.hanja1Field.webViewClient = AnimationClient(hanzi,size,this)
        binding.hanja1Field.loadUrl(WRITER_URL)
    }

    @JavascriptInterface
    fun loadAnimationRedical(hanzi : String, size: Int, redical: String, field : WebView) {
        field.webViewClient = RedicalClient(hanzi,size, redical, field)
        field.loadUrl(WRITER_URL)
    }

    /**
     * Draws the static character in the main field. With the hide flag set, the field stays GONE
     * and the reveal button shows, but the page still loads, so revealing later needs no reload.
     */
    @JavascriptInterface
    fun loadHanzi(hanzi : String, size: Int) {
        val hide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_HANJA,false)
        binding.hanja1TextMainHanja.visibility = View.GONE
        hanjaView = binding.hanja1Field
        setBGColor("#88000000")

        if (hide){
            binding.hanja1Field.visibility = View.GONE
            binding.hanja1ShowBtn.visibility = View.VISIBLE
        }else{
            binding.hanja1Field.visibility = View.VISIBLE
        }

        // Masking with 0xFFFFFF drops the alpha byte so the page gets a six-digit colour;
        // 0xFF336699 becomes "#336699".
        val color = java.lang.String.format("#%06X", 0xFFFFFF and ThemeManager.getHanjaColor())
        binding.hanja1Field.webViewClient = HanziClient(hanzi,size, color, this,hide)
        binding.hanja1Field.loadUrl(WRITER_URL)
    }

    fun loadHanziLookup(webView : WebView){
        webView.loadUrl("file:///android_asset/hanzi_look_up/index.html")
    }

    /**
     * Prefixes the address with the image base URL unless it already holds that one path. On
     * failure the top image bar is hidden; on success the view's size is stored in
     * WordBitItemManger.
     */
    fun loadImage(imgView : ImageView, address: String){
        val context = imgView.context
        if(context!=null){
            var url = address
            if (!url.contains("cdn.example/img/number/number001-number.jpg")){
                url ="https://cdn.example/img/$url"
            }
            CLog.d("DEV_HANJA","URL :: $url")
            // 이미지가 없는 경우 상단 바를 없앰
            try{
                // Glide is bound to the application, not the fragment, so the request is not
                // cancelled with this view.
                Glide.with(BaseApplication2.getInstance())
                    .load(url)
                    .fitCenter()
                    .listener(object : RequestListener<Drawable>{
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            e?.printStackTrace()
                            CLog.d("DEV_GLIDE","GLIDE LOD ERROR!! $url")
                            (context as? AppCompatActivity)?.lifecycleScope?.launch {
                                if (_binding == null) return@launch
                                binding.hanja1TopLayout.visibility = View.GONE
                            }
                            // Returning false from either callback lets Glide go on with its
                            // normal handling of the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource is BitmapDrawable) {
                                val bitmapDrawalbe = resource.bitmap
                                val text = String.format(
                                    "bitmap %,d btyes, size: %d x %d",
                                    bitmapDrawalbe.byteCount,
                                    bitmapDrawalbe.width,
                                    bitmapDrawalbe.height
                                )
                                CLog.d("DEV_GLIDE", text)
                                // imgView.width and height are read at load time; if the view has
                                // not been laid out yet they are 0.
                                WordBitItemManger.setBackgroundSize(imgView.width,imgView.height)
                                WordBitItemManger.setImageSize(imgView.width,imgView.height)
                            }
                            return false
                        }
                    })
                    .into(imgView)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Same URL rule as loadImage, but with no listener, so a failed load leaves the top bar as it
     * is.
     */
    fun loadImageCenter(imgView : ImageView, address: String){
        if(AppManager.getCurrentContext()!=null){
            var url = address

            if (!url.contains("cdn.example/img/number/number001-number.jpg")){
                url ="https://cdn.example/img/$url"
            }
            CLog.d("DEV_HANJA","URL :: $url")

            try{
                Glide.with(BaseApplication2.getInstance())
                    .load(url)
                    .fitCenter()
                    .into(imgView)
            }catch (ex:Exception){
                ex.printStackTrace()
            }

        }

    }

    /**
     * Quiz colour comes from the current theme model and stays null if no model is found;
     * QuizClient gets it either way.
     */
    @JavascriptInterface
    fun loadQuiz(hanzi: String, size: Int, field: WebView){
        val model = ThemeManager.getThemeModel(ThemeManager.getCurrentTheme());
        var color : String ?=null
        if(model!=null){
            color = model.quizColor
        }

        field.visibility = View.VISIBLE
        field.webViewClient = QuizClient(hanzi,size, color, field)
        field.loadUrl(WRITER_URL)
    }

    /**
     * Same as loadQuiz, but with QuizHiddenClient; setQuizMode picks this for mode 1.
     */
    @JavascriptInterface
    fun loadQuizHidden(hanzi: String, size: Int, field: WebView){
        val model = ThemeManager.getThemeModel(ThemeManager.getCurrentTheme());
        var color : String ?=null
        if(model!=null){
            color = model.quizColor
        }

        field.visibility = View.VISIBLE
        field.webViewClient = QuizHiddenClient(hanzi,size, color, field)
        field.loadUrl(WRITER_URL)
    }

    @JavascriptInterface
    fun loadAnimationRedical(hanzi : String, size: Int, stroke: String, redical: String, field : WebView) {
        field.webViewClient = RedicalStrokeClient(hanzi,size, stroke, redical, field)
        field.loadUrl(WRITER_URL)
    }

    @JavascriptInterface
    fun loadAnimation(hanzi : String, size: Int, redical: String, field : WebView) {

        field.webViewClient = AnimationSizeClient(hanzi,size, field)
        field.loadUrl(WRITER_URL)
    }

    /**
     * Sends the given colour together with the main Hanja colour, stripped of alpha as in
     * loadHanzi, to RadicalClient at the stored main size.
     */
    @JavascriptInterface
    fun loadRadical(hanzi: String,color:String) {
        val size = SharedPreferenceManager.getInt(
            "HANJA_MAIN_SIZE", NORMAL_HANJA_SIZE)

        val mainColor = java.lang.String.format("#%06X", 0xFFFFFF and ThemeManager.getHanjaColor())

        binding.hanja1Field.webViewClient = RadicalClient(hanzi,size,color,mainColor, this)
        binding.hanja1Field.loadUrl(WRITER_URL)
    }


    @JavascriptInterface
    fun loadQuiz(hanzi : String) {
        val size = SharedPreferenceManager.getInt(
            "HANJA_MAIN_SIZE", NORMAL_HANJA_SIZE)

        binding.hanja1Field.visibility = View.VISIBLE
        binding.hanja1Field.webViewClient = QuizSizeClient(hanzi,size,this)
        binding.hanja1Field.loadUrl(WRITER_URL)
    }

    /**
     * An unparsable colour string is ignored and the cover keeps its previous colour.
     */
    fun setBGColor(color:String){
        try {
            val color = Color.parseColor(color)
            binding.hanja1BgCover.setBackgroundColor(color)
        }catch (e:Exception){
            //do nothing
        }

    }

    /**
     * Only modes 0 and 1 do anything: 0 loads the visible-outline quiz with the show icon, and 1
     * loads the hidden quiz with the hide icon, both at size 300. Any other value changes nothing.
     */
    fun setQuizMode(mode : Int){
        when(mode){
            0 -> {
                mItem?.let {
                    binding.hanja1WriteShowBtn.setImageResource(R.drawable.hanja_write_show)
                    val text = it.content

                    loadQuiz(text,300,binding.hanja1WriteField)
                }
            }
            1 -> {
                mItem?.let {
                    binding.hanja1WriteShowBtn.setImageResource(R.drawable.hanja_write_hide)
                    val text = it.content

                    loadQuizHidden(text,300,binding.hanja1WriteField)
                }
            }
        }
    }

    /**
     * Flips the flag first so the UI can use it at once. It persists the flag on the IO dispatcher
     * and then switches back to Main, because the views may only be changed there.
     */
    fun showDetail() {
        mIsOpenDetail = !mIsOpenDetail
        lifecycleScope.launch(Dispatchers.IO) {
            DataManager.setDetailOption(mIsOpenDetail)
            withContext(Dispatchers.Main) {
                updateMoreButton()
                updateDetail()
            }
        }
    }

    /**
     * KEY_SHOW_GRID defaults to true, so both grids stay INVISIBLE unless the stored value is
     * false. INVISIBLE keeps their space in the layout.
     */
    fun showGrid(){
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_GRID,true)

        if(!isHide){
            binding.hanja1BgGrid.visibility = View.VISIBLE
            binding.hanja1WriteBgGrid.visibility = View.VISIBLE
        }else{
            binding.hanja1BgGrid.visibility = View.INVISIBLE
            binding.hanja1WriteBgGrid.visibility = View.INVISIBLE
        }
    }

    fun showImage(){
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_IMG,false)

        binding.hanja1Background?.let{
            if(!isHide){
                it.visibility = View.VISIBLE
            }else{
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hiding empties the infobox container rather than hiding it, so showing again rebinds it
     * through updateMoreInfo.
     */
    fun showInfo(){
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_INFO,false)

        if (!isHide){
            updateMoreInfo()
            binding.hanja1InfoShowBtn.visibility = View.GONE
        }else{
            mWordInfobox.container.removeAllViews()
            binding.hanja1InfoShowBtn.visibility = View.VISIBLE
        }
    }

    fun showMean(){
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_MEAN,false)
        binding.hanja1TextMeanHanja?.let {
            if (!isHide){
                it.visibility = View.VISIBLE
                binding.hanja1MeanShowBtn.visibility = View.GONE
            }else{
                it.visibility = View.GONE
                binding.hanja1MeanShowBtn.visibility = View.VISIBLE
            }
        }
    }

    fun showStroke(){
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_REDI,false)

        binding.hanja1StrokeCount?.let {
            if (!isHide){
                it.visibility = View.VISIBLE
                binding.hanja1ExamInfo.visibility = View.VISIBLE
                binding.hanja1StrokeShowBtn.visibility = View.GONE
            }else{
                it.visibility = View.GONE
                binding.hanja1ExamInfo.visibility = View.GONE
                binding.hanja1StrokeShowBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the TTS help dialog only when all of these hold: not a test build, not shown before,
     * the TTS check setting is on, fewer than 3 recorded popups, and more than TOP_MENU_POPUP_TIME
     * since the stored last time. For example, count 2 with the check on and enough elapsed time
     * shows it. This method does not update the count or the time itself.
     */
    fun showTTSHelpDialog() {
        // 테스트용이면 창 안나오게 하기
        if(AppManager.constants.isTest)
            return

        // 이미 등록해서 봤던 사람은 두번 다시 안본다.
        val isTTSHelpDialogShow = DataManager.isTtsHelpDialogShown()

        var timerCheck = false
        val checkTTS = SettingDataManager.isTtsCheckEnabled()
        var popupCount = 0

        if (checkTTS) {
            popupCount = SharedPreferenceManager.getInt("SHOW_TTS_DIALOG_POPUP_COUNT", 0)
        }
        if ((popupCount < 3) && checkTTS ) {
            val lastTime = SharedPreferenceManager.getLong("SHOW_TTS_DIALOG_POPUP_TIME", 0L)
            val curTime = System.currentTimeMillis()
            val term = curTime - lastTime
            timerCheck = (term > LearnStatisticsActivity.TOP_MENU_POPUP_TIME)
        }
        if ((!isTTSHelpDialogShow) && timerCheck) {
            // The dialog's callback opens TTS settings through the action bar if either learning
            // fragment of MainActivity is added; a context that is not MainActivity ends in the
            // caught exception.
            DialogNotiTTSSetting {
                try {
                    if ((binding.root.context as MainActivity).mLearningFragment.isAdded) {
                        (binding.root.context as MainActivity).mActionBar.showTtsSetting()
                    }else{
                        if ((binding.root.context as MainActivity).mCoverLearningFragment.isAdded) {
                            (binding.root.context as MainActivity).mActionBar.showTtsSetting()
                        }
                    }
                }catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister in onDestroy; events delivered between the two touch the
        // binding, which is cleared only there. A view made again before onDestroy keeps the one
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        _binding = FragmentLearnHanjaBinding.inflate(inflater, container, false)
        // The typed getParcelable overload exists from API 33; older versions use the deprecated
        // untyped one.
        mItem = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("item", Item3::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("item")
        }

        return binding.root
    }


    /**
     * Unregistering here, before clearing the binding, stops MAIN-thread events from reaching
     * views that are gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        CLog.e("onDestroy")

        _binding = null
    }

    /**
     * Reloads size settings from InfoBoxModel and applies them in dip units. It is also called
     * directly from updateContent, not only through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaFontSettingEvent(event: InfoboxSizeEvent) {
        CLog.v("DEV_0808", "InfoboxSizeEvent : $mWordExamples")
        val model = InfoBoxModel()
        model.load()

        binding.hanja1TextMeanHanja.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.meanTextSize.toFloat())
        // Replacing the layout params sets the mean view's height to the model's height converted
        // to pixels, at full parent width.
        binding.hanja1TextMeanHanja.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(model.meanHeight))
        binding.hanja1StrokeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.strokeTextSize.toFloat())
        binding.hanja1ExamInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.examInfoTextSize.toFloat())
        mWordInfobox.updateTextSize()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaSettingEvent(event: HanjaSettingsEvent){
        CLog.d("DEV_HANJA","SETTINGS EVENT :: ${event.type}")
        when(event.type){
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_HANJA ->{
                showHanja()
            }
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_REDI ->{
                showStroke()
            }
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_MEAN ->{
                showMean()
            }
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_INFO ->{
                showInfo()
            }
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_IMG ->{
                showImage()
            }
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_GRID ->{
                showGrid()
            }
            else ->{

            }
        }

    }

    /**
     * Listeners, theme and text sizes are set first, and both WebViews are configured before
     * updateContent, because updateContent adds script interfaces and starts writer loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        applyTheme()
        applyTheme()
        setTextSize()
        makeVoice2TextSizeBigger()

        initWebView()
        initWebExtView()

        mItem?.let{
            updateContent(it)
        }

        // A final load of the writer page into the main field; it runs with whichever
        // webViewClient was set last.
        binding.hanja1Field.loadUrl(WRITER_URL)
    }

    /**
     * Callbacks for page script. JavaScript interface methods run off the main thread, so each one
     * posts its work to the main field's view before touching views.
     */
    inner class WebInterface(var item:Item3) {
        @JavascriptInterface
        fun loadHanja() {
            binding.hanja1Field.post {
                try{
                    binding.scrollView.setScrollingEnabled(true)

                    setBGColor("#88000000")
                    binding.hanja1WriteLayout.visibility = View.GONE

                    binding.hanja1MainLayout?.let{ it.visibility = View.VISIBLE}

                    binding.hanja1MainDivider1.visibility = View.VISIBLE
                    binding.containerHanjaInfobox.visibility = View.VISIBLE

                    loadHanzi(item.content,NORMAL_HANJA_SIZE)
                }catch (e:Exception){}
            }
        }

        @JavascriptInterface
        fun playAnimation() {
            binding.hanja1Field.post {
                CLog.d("DEV_HANJA", "playAnimation")
                mItem?.let {
                    loadAnimation(it.content)
                }
            }
        }

        @JavascriptInterface
        fun errorHanja() {
            binding.hanja1Field.post {
                setBGColor("#88000000")
                loadHanzi(item.content,NORMAL_HANJA_SIZE)
            }
        }

        @JavascriptInterface
        fun initQuiz() {
            binding.hanja1Field.post {
                val mode = SharedPreferenceManager.getInt(
                    "QUIZ_GRID_MODE", 0
                )

                setQuizMode(mode)

                binding.hanja1StopAnimation.visibility = View.GONE
                binding.hanja1WriteAnimation.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores the item and resets the card to its main-layout state before filling it. A failure in
     * this reset or the image load is logged to Crashlytics and does not stop the rest. The part
     * after the try needs a non-null item whose data is an ItemDataWord.
     */
    override fun updateContent(item: Item3?) {
        mItem = item
        try {
            binding.hanja1MainLayout.visibility = View.VISIBLE
            binding.hanja1WriteLayout.visibility = View.GONE
            binding.hanja1TopLayout.visibility = View.GONE
            binding.hanja1LayoutMainWord.visibility = View.GONE
            binding.hanja1LayoutGrammerWord.visibility = View.GONE
            binding.hanja1TextMeanWord.visibility = View.GONE
            binding.containerHanjaInfobox.visibility = View.VISIBLE

            // 상단 이미지 처리
            if(item != null && item.data != null && item.data!!.imageAddress != null){
                binding.hanja1Background?.let {
                    loadImage(it,item.data!!.imageAddress!!)
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Order matters: voice2 and main content come before mean and detail, and auto-speak runs
        // last; items of type 1 are never spoken.
        mItem!!.data?.let { it as ItemDataWord }.run {
            updateVoice2(this!!)
            updateMainContent()
            updatePronunce(this)
            updateGrammar(this)
            updateMean(this)
            updateDetail()

            if (SettingDataManager.isAutoSpeak()) {
                if (mItem?.data?.type != 1) {
                    TTSManager.getInstance().speak(mItem!!.ttsText)
                }
            }

            CLog.v("DEV_0808", "updateContent : ${this@HanjaFragment}")
        }

        val start = System.currentTimeMillis()

        // Calls the handler directly so the new item gets the stored infobox sizes without an
        // event round trip.
        onHanjaFontSettingEvent(InfoboxSizeEvent())

        // Posted so the scroll to top happens after the new content is laid out; the binding may
        // be gone by then, so it is checked.
        binding.hanja1LayoutMainWord.post {
            if (_binding == null) {
                return@post
            }
            binding.scrollView.fullScroll(View.FOCUS_UP)
        }

        // Sets the write grid to GONE or VISIBLE, but showGrid below sets the final state,
        // INVISIBLE or VISIBLE.
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_GRID,true)

        if(isHide){
            binding.hanja1WriteBgGrid.visibility = View.GONE
        }else{
            binding.hanja1WriteBgGrid.visibility = View.VISIBLE
        }

        // The show methods run last so stored preferences override the default visibility set
        // above.
        showHanja()
        showImage()
        showGrid()
        showMean()
        showStroke()

        val end = System.currentTimeMillis()
        CLog.d("DEV_LOADING","LOADED_TIME :: ${end-start}")
    }


    /**
     * Hides detail for no-detail categories or when closed; when open, binds examples and then the
     * infobox. The guide animation runs at most 10 times in total. The fade from 1 to 0 lasts
     * 500ms, repeats 5 times and reverses each time, so 6 passes take 3 seconds and end fully
     * visible.
     */
    fun updateDetail() {
        val start = System.currentTimeMillis()
        if (isNotExistDetailCase()) {
            binding.hanja1LayoutDetailWord.visibility = View.GONE
            return
        }
        if (mIsOpenDetail == false) {
            binding.hanja1LayoutDetailWord.visibility = View.GONE
        } else {
            binding.hanja1LayoutDetailWord.visibility = View.VISIBLE
            updateExample()
            val end = System.currentTimeMillis()
            CLog.d("DEV_LOADING","LOADED_TIME2 :: ${end-start}")
            updateMoreInfo()
        }

        val end = System.currentTimeMillis()
        CLog.d("DEV_LOADING","LOADED_TIME3 :: ${end-start}")

        if(SharedPreferenceManager.getInt("example_new_guide_count",0)<10 && AppManager.constants.showExampleGuide ){
            SharedPreferenceManager.setInt("example_new_guide_count",SharedPreferenceManager.getInt("example_new_guide_count", 0) + 1)

            binding.hanja1TextEmojiGuide.visibility = View.VISIBLE
            var alpha = AlphaAnimation(1f,0f)
            alpha.duration = 500
            alpha.repeatMode = Animation.REVERSE
            alpha.repeatCount = 5

            binding.hanja1TextEmojiGuide.startAnimation(alpha)
        }else{
            binding.hanja1TextEmojiGuide.visibility = View.GONE
        }
    }

    /**
     * Empty examples hide the whole example area. Otherwise a set "example_finish" flag is cleared
     * once and the mode setup is skipped for this call; else the stored mode, "origin" by default,
     * picks which views show. An unknown mode string leaves views unchanged. Binding always
     * happens after that.
     */
    fun updateExample() {
        if (mItem?.data is ItemDataWord && (mItem?.data as ItemDataWord).examples.isEmpty()) {
            binding.hanja1FieldSwitchExample.visibility = View.GONE
            binding.hanja1LayoutExampleGame.visibility = View.GONE
            binding.fieldExamples.root.visibility = View.GONE
            return
        } else {
            if (SharedPreferenceManager.getBoolean("example_finish", false)) {
                SharedPreferenceManager.setBoolean("example_finish", false)
            } else {

                // 설정에 따른 초기 상태 결정
                when (SharedPreferenceManager.getString("key_example_mode", "origin")) {
                    "origin" -> {
                        binding.hanja1TextExampleType.text = binding.fieldExamples.root.context.getString(R.string.quiz_result_detail_example_start_text)
                        binding.hanja1LayoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE

                        // In "origin" mode, the examples stay visible only when the app's
                        // showExampleType flag is on.
                        if(BaseApplication2.getInstance().showExampleType){
                            binding.hanja1TextExampleType.visibility = View.VISIBLE
                        }else{
                            binding.fieldExamples.root.visibility = View.GONE
                        }

                    }

                    "game" -> {
                        binding.hanja1TextExampleType.text = binding.root.context.getString(R.string.example_game)

                        binding.hanja1LayoutExampleGame.visibility = View.VISIBLE
                        binding.fieldExamples.root.visibility = View.GONE

                    }

                    "hide_mean" -> {

                        binding.hanja1TextExampleType.text = binding.root.context.getString(R.string.hide_meaning)

                        binding.hanja1LayoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE


                    }

                    "hide_example" -> {
                        binding.hanja1TextExampleType.text = binding.fieldExamples.root.context.getString(R.string.hide_example)

                        binding.hanja1LayoutExampleGame.visibility = View.GONE
                        binding.fieldExamples.root.visibility = View.VISIBLE

                    }
                }
            }
        }
        if(mItem!=null) mWordExamples.bind(mItem!!)
        mWordExamples.setHeaderVisible(false)
    }


    /**
     * The button is selected while detail is open; the "more" text shows only when detail is
     * closed.
     */
    fun updateMoreButton() {

        if (isNotExistDetailCase()) {
            binding.hanja1ButtonMoreWord.visibility = View.GONE
            return
        }

        if (mIsOpenDetail) {
            binding.hanja1ButtonMoreWord.visibility = View.VISIBLE
            binding.hanja1ButtonMoreWord.isSelected = true
            binding.hanja1TextMoreWord.visibility = View.GONE
        } else {
            binding.hanja1ButtonMoreWord.visibility = View.VISIBLE
            binding.hanja1ButtonMoreWord.isSelected = false
            binding.hanja1TextMoreWord.visibility = View.VISIBLE
        }

    }

    /**
     * A stored true for KEY_SHOW_INFO empties the container and shows the reveal button; otherwise
     * the infobox is rebound from the current item.
     */
    fun updateMoreInfo() {
        val isHide = SharedPreferenceManager.getBoolean(HanjaSetting.KEY_SHOW_INFO,false)
        if(!isHide){

            binding.hanja1InfoShowBtn.visibility = View.GONE
            if (mItem != null) {
                mWordInfobox.bind(mItem!!)
            }
        }else{
            binding.hanja1InfoShowBtn.visibility = View.VISIBLE
            mWordInfobox.container.removeAllViews()
        }
    }

    /**
     * The parameter hides the field of the same name. It re-applies the main word text, with the
     * AI mean winning as in updateMainContent, and speaks the TTS text unless the type is 1.
     */
    fun onClickVoiceButton(mItem: Item3) {
        var mean = mItem.data!!.word
        var aiMean = UiUtil.getAiMean(mItem)

        if(aiMean!=null){
            mean = aiMean
        }
        binding.hanja1TextMainWord.text = TagsHandler.applyTags(mean!!, true)

        if (mItem!!.data!!.type != 1) {
            TTSManager.getInstance().speak(mItem!!.ttsText)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaSettingEvent(event: HanjaSettingsInitEvent){
        showHanja()
        showStroke()
        showMean()
        showInfo()
        showImage()
        showGrid()

        EventBus.getDefault().post(InfoboxSizeEvent())
    }

    companion object {
        /**
         * Stores the item under "item", the key onCreateView reads back; a null item is stored as
         * null.
         */
        fun newInstance(item: Item3?): HanjaFragment {
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            val fragment = HanjaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
