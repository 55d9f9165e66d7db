/*
 * Holds the state of a category-selection screen with two tabs: a category list (an ALL header,
 * group headers and checkable rows) and a single-choice list of learn levels. Adapter clicks reach
 * private handlers, which copy the current lists, apply the change, recompute header states and
 * publish a new State through _state.update. The view reads getState() and receives one-shot
 * events from getEvent(). init starts coroutines that load the tab, categories, learn levels and
 * view type from the data managers. Save and first-category actions turn the checked rows into
 * SelectCategoryResult events, storing the study order first.
 */
package lib.wordbit.category

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper

class SelectCategoryViewModel : ViewModel() {
    /**
     * Immutable snapshot of the screen. categories holds the ALL header (id -1) first, then group
     * headers each followed by rows; learnLevels holds one header followed by six level rows.
     */
    data class State(
        val currentTab: SelectCategoryViewPagerAdapter.Page = SelectCategoryViewPagerAdapter.Page.Category,
        val categories: List<Category> = emptyList(),
        val selectedCategories: List<CategoryInDialog> = emptyList(),
        val learnLevels: List<LearnLevel> = emptyList(),
        val viewType: ViewType = ViewType.ORDER,
    )

    /**
     * One-shot messages to the view, delivered through the channel below rather than through
     * State, so they are not replayed to a new collector.
     */
    sealed class Event {
        data class OnSelectFirstCategory(val result: SelectCategoryResult) : Event()
        data class ShowSnackbar(val messageStringRes: Int) : Event()

        object OnClickBack : Event()
        object OnClickCancel : Event()
        data class OnClickItemCount(val categoryId: Int, val categoryItemCount: Int) : Event()
        data class OnClickMyListItemCount(val learnLevel: Int) : Event()
        data class OnClickOk(val result: SelectCategoryResult) : Event()
        data class OnClickSave(val page: SelectCategoryViewPagerAdapter.Page) : Event()

        data class OnSubmitLearnLevelFirst(val targetIndex: Int):Event()
        data class OnSubmitCategoriesFirst(val targetIndex: Int):Event()

        /**
         * Carries the new list and tab so the view can animate counts; shouldAnimate is true when
         * the clicked row was unchecked before the click, that is, when it is becoming checked.
         */
        data class AnimateCount(
            val shouldAnimate: Boolean,
            val categories: List<Category>,
            val currentTab: SelectCategoryViewPagerAdapter.Page,
        ) : Event()

        object TutorialTabTransition : Event()
    }

    /**
     * Same values as the State defaults, so the first emission is an empty Category tab until the
     * loaders in init fill it.
     */
    private val _state = MutableStateFlow(
        State(
            selectedCategories = emptyList(),
            categories = emptyList(),
            learnLevels = emptyList(),
            viewType = ViewType.ORDER,
        )
    )
    /**
     * A Channel() with default capacity is rendezvous: each send suspends until the view's
     * collector takes the event, and receiveAsFlow hands each event to a single collector.
     */
    private val _event = Channel<Event>()
    private val state = _state.asStateFlow()
    private val event = _event.receiveAsFlow()
    /**
     * Tab index that init maps through Page.values(): 0 when DataManager's select type is
     * CATEGORY, otherwise 1. changeTab writes new positions here.
     */
    private val selectedTab = MutableStateFlow(
        if (DataManager.getSelectType() != EditedItems.Type.CATEGORY) 1 else 0
    )

    /**
     * Adapter callbacks log an analytics event, then delegate to the handlers below that rebuild
     * the state.
     */
    private val categoryAdapter = NewCategoryAdapter(
        onClickCategory = { category ->
            if (category.isChecked) {
                // isChecked is the row's state before the click, so tapping a checked row logs
                // "unchecked".
                EventLogger.sendEventLog("select_category_${category.id}_unchecked")
            } else {
                EventLogger.sendEventLog("select_category_${category.id}_checked")
            }
            onClickCategory(category)
        },
        onItemChanged = {},
        onClickHeader = { header ->
            when (header.state) {
                TriState.Checked -> {
                    // Id -1 is the ALL header that init puts at the top of the list.
                    if (header.id == -1){
                        EventLogger.sendEventLog("select_category_header_all_unchecked")
                    } else {
                        EventLogger.sendEventLog("select_category_header_${header.id}_unchecked")
                    }
                }

                // Nothing is logged here, but onClickHeader below still runs and turns an
                // Indeterminate header into Checked.
                TriState.Indeterminate -> {}
                TriState.Unchecked -> {
                    if (header.id == -1){
                        EventLogger.sendEventLog("select_category_header_all_checked")
                    } else {
                        EventLogger.sendEventLog("select_category_header_${header.id}_checked")
                    }
                }
            }


            onClickHeader(header)
        },
        onClickItemCount = { categoryId, count ->
            onClickItemCount(categoryId, count)
        },
    )

    /**
     * Returns the one adapter instance this ViewModel owns, so it lives as long as the ViewModel.
     */
    fun getCategoryAdapter(): NewCategoryAdapter {
        return categoryAdapter
    }

    /**
     * Adapter for the learn-level tab; it logs under the mylist prefix and forwards clicks to
     * onClickLearnLevel and onClickMyListItemCount.
     */
    private val learnLevelAdapter = NewLearnLevelAdapter(
        onClickLearnLevel = { learnLevel ->
            if (learnLevel.isChecked) {
                EventLogger.sendEventLog("select_category_mylist_${learnLevel.id}_unchecked")
            } else {
                EventLogger.sendEventLog("select_category_mylist_${learnLevel.id}_checked")
            }

            onClickLearnLevel(learnLevel)
        },
        onClickMyListItemCount = { categoryId, count ->
            onClickMyListItemCount(categoryId, count)
        },
    )

    fun getLearnLevelAdapter(): NewLearnLevelAdapter {
        return learnLevelAdapter
    }

    /**
     * Returns the largest representative not greater than value, assuming representatives is
     * sorted ascending; values below the first one fall back to the first. Example: [100, 300,
     * 500] with 320 gives 300, with 50 gives 100. An empty list throws NoSuchElementException from
     * first().
     */
    private fun findGroupRepresentative(
        representatives: List<Int>,
        value: Int
    ): Int {
        var result = representatives.first() // 첫 번째 요소로 초기화

        // 각 구간에 대해 확인
        for (i in representatives.indices) {
            val start = representatives[i] // 현재 구간의 시작
            if (value < start) {
                break // 현재 구간에 포함되지 않으면 이전 값 반환
            }
            result = start // 값이 포함된 구간의 대표 값으로 이동
        }
        return result
    }

    /**
     * Toggles one row, recomputes its group header's state and checkedCount, then the ALL header's
     * state, publishes the list and sends AnimateCount.
     */
    private fun onClickCategory(category: Category.Normal) {
        // On the main thread, so that two quick taps build their lists one after the other.
        viewModelScope.launch {
            // Rebuilds the list element by element so the published list is a new instance; Banner
            // is an object and is kept as is.
            val changedCategories = _state.value.categories
                .map {
                    when (it) {
                        Category.Banner -> {
                            it
                        }

                        is Category.Header -> {
                            it.copy()
                        }

                        is Category.Normal -> {
                            it.copy()
                        }
                    }
                }
                .toMutableList()
            // Index of the header whose id equals the row's headerId, or -1 when the row has no
            // such header.
            val headerIndex =
                changedCategories.filterIsInstance<Category.Header>().find { it.id == category.headerId }
                    ?.let { changedCategories.indexOf(it) } ?: -1
            if (headerIndex != -1) {
                val header = changedCategories[headerIndex]
                if (header is Category.Header) {
                    // Reads rows from the state before this click and flips only the clicked one,
                    // so target reflects the state after the click. Example: a group of 3 with 1
                    // checked; checking another gives 2 checked, Indeterminate, checkedCount 2;
                    // checking the last gives Checked, 3.
                    val checkedState = _state.value.categories.filterIsInstance<Category.Normal>()
                    val target = checkedState
                        .filter {
                            it.headerId == category.headerId
                        }.map {
                            if (it.id == category.id) {
                                it.copy(
                                    isChecked = !category.isChecked
                                )
                            } else {
                                it
                            }
                        }
                    // A group with no rows counts as Checked.
                    val newState = if (!target.any { !it.isChecked } || target.isEmpty()) {
                        TriState.Checked
                    } else if (!target.any { it.isChecked }) {
                        TriState.Unchecked
                    } else {
                        TriState.Indeterminate
                    }

                    changedCategories[headerIndex] = header.copy(
                        state = newState,
                        checkedCount = target.count { it.isChecked }
                    )
                }
            }
            // Found by value equality with the adapter's item; if no row in the list equals it, no
            // row is flipped.
            val normalIndex = changedCategories.indexOf(category)
            if (normalIndex != -1) {
                changedCategories[normalIndex] = category.copy(
                    isChecked = !category.isChecked
                )
            }
            // The ALL header is recomputed from changedCategories, which already hold the flipped
            // row; its checkedCount is not touched.
            val allIndex = changedCategories.indexOfFirst {
                it is Category.Header && it.id == -1
            }
            if (allIndex != -1) {
                val header = changedCategories[allIndex]
                if (header is Category.Header) {
                    val checkedState =
                        changedCategories.filterIsInstance<Category.Normal>()
                    val target = checkedState
                    val newState = if (!target.any { !it.isChecked } || target.isEmpty()) {
                        TriState.Checked
                    } else if (!target.any { it.isChecked }) {
                        TriState.Unchecked
                    } else {
                        TriState.Indeterminate
                    }
                    changedCategories[allIndex] = header.copy(
                        state = newState
                    )
                }
            }
            // update changes only categories, so a tab or view-type change made at the same time
            // is kept.
            _state.update { state ->
                state.copy(
                    categories = changedCategories,
                )
            }
            // Suspends until the view receives the event, since the channel is rendezvous.
            _event.send(
                Event.AnimateCount(
                    shouldAnimate = !category.isChecked,
                    categories = changedCategories,
                    currentTab = _state.value.currentTab
                )
            )
        }
    }

    /**
     * Checked headers become Unchecked and Unchecked or Indeterminate headers become Checked; the
     * matching rows take the new value and the other headers are recomputed. checkedCount is not
     * updated here.
     */
    private fun onClickHeader(header: Category.Header) {
        viewModelScope.launch {
            val changedCategories =
                _state.value.categories
                    .map {
                        when (it) {
                            Category.Banner -> {
                                it
                            }

                            is Category.Header -> {
                                it.copy()
                            }

                            is Category.Normal -> {
                                it.copy()
                            }
                        }
                    }
                    .toMutableList()
            val index =
                changedCategories.filterIsInstance<Category.Header>().find { it.id == header.id }
                    ?.let { changedCategories.indexOf(it) } ?: -1
            if (index != -1) {
                val changedHeader = changedCategories[index]
                if (changedHeader is Category.Header) {
                    // Example: an Indeterminate group header becomes Checked, and all its rows
                    // become checked.
                    val newState = if (changedHeader.state == TriState.Checked) {
                        TriState.Unchecked
                    } else {
                        TriState.Checked
                    }
                    changedCategories[index] = changedHeader.copy(
                        state = newState
                    )
                    // Collects the positions of every Normal row under this header (every row
                    // under the ALL header, id -1), so those rows can be set to the header's new
                    // state.
                    val changedIndexes = changedCategories.filter {
                        when (it) {
                            is Category.Normal -> {
                                it.headerId == header.id || header.id == -1
                            }
                            else -> {
                                false
                            }
                        }
                    }.map { changedCategories.indexOf(it) }
                    // target keeps list order, as changedIndexes does, so position nIndex in both
                    // refers to the same row when they are written back below.
                    val target = changedCategories.filterIndexed { i, _ -> i in changedIndexes}
                        .let {
                            it.filterIsInstance<Category.Normal>()
                        }.map {
                            it.copy(
                                isChecked = when (newState) {
                                    TriState.Unchecked -> {
                                        false
                                    }

                                    TriState.Checked -> {
                                        true
                                    }

                                    else -> {
                                        !it.isChecked
                                    }
                                }
                            )
                        }
                    changedIndexes.forEachIndexed { nIndex, value ->
                        changedCategories[value] = target[nIndex]
                    }
                    // Every other header follows its rows again: a group header its group, the
                    // ALL header every row.
                    for (i in changedCategories.indices) {
                        val other = changedCategories[i]
                        if (other is Category.Header && other.id != header.id) {
                            // For an empty group, all() is true, so that header turns Checked.
                            // Example: rows with 2 of 3 checked give Indeterminate.
                            val rows = changedCategories.filterIsInstance<Category.Normal>().filter { other.id == -1 || it.headerId == other.id }
                            changedCategories[i] = other.copy(
                                state = if (rows.all { it.isChecked }) TriState.Checked else if (rows.none { it.isChecked }) TriState.Unchecked else TriState.Indeterminate
                            )
                        }
                    }
                }
            }

            _state.update { state ->
                state.copy(
                    categories = changedCategories,
                )
            }
        }
    }

    /**
     * Single choice: the clicked level becomes checked and every other level row is unchecked;
     * clicking the checked level keeps it checked. Header rows pass through unchanged.
     */
    private fun onClickLearnLevel(learnLevel: LearnLevel.Normal) {
        viewModelScope.launch(Dispatchers.Default) {
            val changedLearnLevels =
                _state.value.learnLevels
                    .map {
                        when (it) {
                            is LearnLevel.Header -> {
                                it.copy()
                            }

                            is LearnLevel.Normal -> {
                                it.copy()
                            }
                        }
                    }
            // Position is found by value equality and then applied to state.learnLevels inside
            // update, so it points at the same row as long as the list was not replaced in
            // between.
            val index = changedLearnLevels.indexOf(learnLevel)
            if (index != -1) {
                _state.update { state ->
                    state.copy(
                        learnLevels = state.learnLevels.mapIndexed { i, level ->
                            if (level is LearnLevel.Normal) {
                                if (i != index) {
                                    level.copy(
                                        isChecked = false
                                    )
                                } else {
                                    level.copy(
                                        isChecked = true
                                    )
                                }
                            } else {
                                level
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Only changes State; the choice is written to settings through viewType.key when a result is
     * sent by onClickSave or onClickFirstCategory.
     */
    fun onClickViewType(viewType: ViewType) {
        viewModelScope.launch(Dispatchers.Default) {
            _state.update { state ->
                state.copy(
                    viewType = viewType,
                )
            }
        }
    }

    /**
     * These loaders run on Dispatchers.Default in separate coroutines, so their updates to _state
     * can land in any order; each update copies only its own fields.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Runs for the ViewModel's lifetime, turning each emitted index into a Page via
            // values()[tab]; an index outside the enum throws ArrayIndexOutOfBoundsException.
            getSelectedTab().collect { tab ->
                _state.update { state ->
                    state.copy(
                        currentTab = SelectCategoryViewPagerAdapter.Page.values()[tab],
                    )
                }
            }
        }
        // setup current tab
        viewModelScope.launch(Dispatchers.Default) {
            _state.map { it.currentTab }.distinctUntilChanged().collectLatest {  tab ->
                _state.update { state ->
                    state.copy(
                        currentTab = tab,
                    )
                }
            }
        }
        // get categories
        viewModelScope.launch(Dispatchers.Default) {
            // MutableStateFlow.update re-runs its lambda when _state changed while it ran, so the
            // data-manager and database calls inside may execute more than once; the result
            // replaces only categories.
            _state.update { state ->
                val languageSet = AppManager.constants.getLanguageSet()
                // Two language sets get six fixed top ids each; any other set gets none, and no
                // category is moved to the front.
                val topCategories = when (languageSet) {
                    "enes"-> listOf(100, 200, 300, 400, 500, 525)
                    "enkr"-> listOf(100, 200, 300, 400, 500, 600)
                    else -> listOf()
                }
                val categories = WordBitItemManger.getCategories()

                // Categories whose id is a top id, in the order getCategories returns them; they
                // are placed before the remaining categories.
                val headers = categories.filter {
                    topCategories.contains(it.id)
                }

                val categorySortedList = categories.toMutableList().apply {
                    removeAll { category ->
                        headers.map { it.id }.contains(category.id)
                    }
                }
                val newCategories = headers + categorySortedList

                // A row starts checked when its id is among these currently selected categories.
                val learnWordIds = WordBitItemManger.getSelectedCategories()
                val categorys = mutableListOf<Category.Normal>().apply {
                    newCategories.forEach { category ->
                        val srtCount =
                            UserDBHelper.getInstance().getSrtCount(category.id)
                        // A srtCount of -1 skips the lookup and counts nothing as learned.
                        // levelPercent example: 37 learned of 200 items is 18.5, which roundToInt
                        // makes 19; an itemCount of 0 gives 0.
                        val learnedCount = if (srtCount == -1) 0 else WordBitItemManger.getLearnedCount(
                            categoryId = category.id,
                            srtCount = srtCount
                        )
                        add(
                            Category.Normal(
                                isChecked = learnWordIds.map { it.id }.contains(category.id),
                                headerId = 0,
                                id = category.id,
                                title = category.name ?: "",
                                itemCount = category.itemCount,
                                baseExpression = category.baseExpression,
                                levelPercent = category.itemCount.takeIf { it > 0 }
                                    ?.let { (learnedCount.toDouble() / it * 100).roundToInt() } ?: 0
                            )
                        )
                    }
                }

                // Sorted ascending, as findGroupRepresentative requires.
                val headerStarts = AppManager.constants.getCategoryGroupIds().toList().sorted()
                // 그룹 대표 id별로 카테고리를 묶음
                val categoryGroups = categorys.groupBy { category ->
                    findGroupRepresentative(
                        representatives = headerStarts,
                        value = category.id
                    )
                }
                var includeHeaderCategoryList = emptyList<Category>()
                // A row whose id has a non-empty header title gets a Header with the same id
                // inserted before it. Its members are looked up by that id, so it only gets rows
                // when the id is itself a group start; with no members it counts as Checked.
                for (category in categorys) {
                    val header = AppManager.constants.getCategoryHeaderTitle(category.id)
                    if (!header.isNullOrEmpty()) {
                        val groupCategories = categoryGroups[category.id] ?: emptyList()
                        val headerState = if (groupCategories.all { it.isChecked }) {
                            TriState.Checked
                        } else if (groupCategories.any { it.isChecked }) {
                            TriState.Indeterminate
                        } else {
                            TriState.Unchecked
                        }
                        includeHeaderCategoryList = includeHeaderCategoryList + Category.Header(
                            id = category.id,
                            title = header,
                            state = headerState,
                            totalCount = categoryGroups[category.id]?.size ?: 0,
                        ) + category.copy(
                            headerId = findGroupRepresentative(headerStarts, category.id),
                        )
                        continue
                    }
                    includeHeaderCategoryList = includeHeaderCategoryList + category.copy(
                        headerId = findGroupRepresentative(headerStarts, category.id),
                    )
                }

                // ALL header state follows every row: all checked gives Checked, some gives
                // Indeterminate, none gives Unchecked; totalCount is the number of rows.
                val normalCategories = includeHeaderCategoryList.filterIsInstance<Category.Normal>()
                val categoryFirstState = if (normalCategories.all { it.isChecked }) {
                    TriState.Checked
                } else if (normalCategories.any { it.isChecked }) {
                    TriState.Indeterminate
                } else {
                    TriState.Unchecked
                }

                state.copy(
                    categories = listOf(
                        Category.Header(
                            id = -1,
                            title = "ALL",
                            state = categoryFirstState,
                            totalCount = normalCategories.size,
                        )
                    ) + includeHeaderCategoryList
                )
            }
        }

        // Loads the learn-level tab in its own coroutine, alongside the category loader above.
        initLearnLevels()

        viewModelScope.launch {
            var isTransitioned = false
            _state.map { it.currentTab }
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .filter {
                    false && AppManager.getPreferencesManager<SettingDataSource>().isFirstLunched()
                }
                .withIndex()
                .collect {
                    if (!isTransitioned) {
                        isTransitioned = true
                        _event.send(Event.TutorialTabTransition)
                    }
                }
        }

        viewModelScope.launch {
            var isTransitioned = false
            _state.map { it.currentTab }
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .filter {
                    false && AppManager.getPreferencesManager<SettingDataSource>().isFirstLunched()
                }
                .collectLatest {
                    if (!isTransitioned) {
                        isTransitioned = true
                        _event.send(Event.TutorialTabTransition)
                    }
                }
        }

        // view type
        viewModelScope.launch(Dispatchers.Default) {
            // Maps the stored study order to a view type; any value other than the three named
            // ones becomes RANDOM.
            val type = when (SettingDataManager.getStudyOrder()) {
                "planned" -> ViewType.ORDER
                "mix" -> ViewType.TURNS
                "alphabet" -> ViewType.ALPHABET
                else -> ViewType.RANDOM
            }
            _state.update { state ->
                state.copy(
                    viewType = type,
                )
            }
        }
    }

    /**
     * Clears the dialog list that parseCategoryInDialogList fills.
     */
    fun clickReturnBtnInDialog() = viewModelScope.launch {
        _state.emit(
            _state.value.copy(
                selectedCategories = emptyList()
            )
        )
    }

    /**
     * Builds the dialog list from checked rows: each takes the title of the header whose id equals
     * its headerId (empty when none) and is marked selected when its id equals the current item's
     * id. onClickSave calls it before sending OnClickSave.
     */
    private suspend fun parseCategoryInDialogList(){
        val categoryHeaders = _state.value.categories.filterIsInstance<Category.Header>()
        val manageItem =
            WordBitItemManger.getCurrentItem()
        // With no current item the id is null, and no dialog row is marked selected.
        val currentItemId = manageItem?.id

        val checkedCategoryItems = _state.value.categories.filterIsInstance<Category.Normal>()
            .filter { it.isChecked }


        val resultParsedItems  =  checkedCategoryItems.map { category ->
            val headerTitle = categoryHeaders.find { it.id == category.headerId }
            CategoryInDialog(
                id = category.id,
                baseExpression = category.baseExpression,
                headerTitle = headerTitle?.title ?: "",
                count = category.itemCount,
                isSelected = (currentItemId == category.id)
            )
        }

        _state.emit(
            _state.value.copy(
                selectedCategories = resultParsedItems
            )
        )

    }

    fun getEvent(): Flow<Event> = event
    fun getState(): StateFlow<State> = state

    /**
     * Emits only when the category list changes by value, so tab or view-type updates do not
     * re-emit it.
     */
    val categories = _state.map { it.categories }.distinctUntilChanged()

    /**
     * Returns the mutable flow itself, so callers can emit tab positions directly, as changeTab
     * does.
     */
    fun getSelectedTab(): MutableStateFlow<Int> = selectedTab

    /**
     * Reads item counts for levels 1 to 3, favorite and wrong, and builds six rows plus a header
     * whose totalCount is 6. The first row combines two counts under level 4. Can be called again
     * to refresh the counts.
     */
    fun initLearnLevels() {
        viewModelScope.launch(Dispatchers.Default) {
            _state.update { state ->
                val unknownCount = EditedDataManager.getCountOfLevel(
                    level = 1
                )
                val uncertainCount = EditedDataManager.getCountOfLevel(
                    level = 2
                )
                val learnedCount = EditedDataManager.getCountOfLevel(
                    level = 3
                )
                val myListCount = EditedDataManager.getCountOfLevel(
                    level = EditedItems.Level.favorite
                )
                val wrongListCount = EditedDataManager.getCountOfLevel(
                    level = EditedItems.Level.wrong
                )
                // Example: 5 unknown and 3 uncertain items give the first row an itemCount of 8.
                val learnLevels = listOf(
                    LearnLevel.Normal(
                        id = 0,
                        level = 4,
                        titleStringRes = R.string.dialog_category_toplevel_unknown_uncertain_title,
                        iconResID = R.drawable.ic_learn_level_unknown_uncertain,
                        itemCount = unknownCount + uncertainCount,
                        Color.parseColor("#ff8c3a"),
                    ),
                    LearnLevel.Normal(
                        id = 1,
                        level = 1,
                        titleStringRes = R.string.dialog_category_toplevel_unknown_title,
                        iconResID = R.drawable.ic_learn_level_unknown,
                        itemCount = unknownCount,
                        Color.parseColor("#ff6767")
                    ),
                    LearnLevel.Normal(
                        id = 2,
                        level = 2,
                        titleStringRes = R.string.dialog_category_toplevel_uncertain_title,
                        iconResID = R.drawable.ic_learn_level_uncertain,
                        itemCount = uncertainCount,
                        Color.parseColor("#fcc332"),
                    ),
                    LearnLevel.Normal(
                        id = 3,
                        level = 3,
                        titleStringRes = R.string.dialog_category_toplevel_learned_title,
                        iconResID = R.drawable.ic_learn_level_learned,
                        itemCount = learnedCount,
                        Color.parseColor("#24c984"),
                    ),
                    LearnLevel.Normal(
                        id = 4,
                        level = EditedItems.Level.favorite,
                        titleStringRes = R.string.favorite_text,
                        iconResID = R.drawable.ic_learn_level_favorite,
                        itemCount = myListCount,
                        Color.parseColor("#27c6f8"),
                    ),
                    LearnLevel.Normal(
                        id = 5,
                        level = EditedItems.Level.wrong,
                        titleStringRes = R.string.wrong_text,
                        iconResID = R.drawable.ic_learn_level_wrong,
                        itemCount = wrongListCount,
                        Color.parseColor("#a168ff"),
                    ),
                )
                state.copy(
                    learnLevels = listOf(
                        LearnLevel.Header(
                            titleStringRes = R.string.str_all_list,
                            totalCount = learnLevels.size
                        ),
                    ) + learnLevels.map {
                        // The row whose level equals the stored learn level starts checked; if
                        // none matches, none is checked. A non-numeric stored value makes parseInt
                        // throw NumberFormatException.
                        it.copy(
                            isChecked = it.level == Integer.parseInt(DataManager.getLearnLevel())
                        )
                    }
                )
            }
        }
    }

    fun onClickAdd() {
        viewModelScope.launch(Dispatchers.Default) {
        }
    }

    /**
     * Asks the view to show the empty-list message.
     */
    fun showEmptyMessage() {
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(
                Event.ShowSnackbar(R.string.empty_msg)
            )
        }
    }

    /**
     * Logged before sending; send then waits until the view takes OnClickBack.
     */
    fun onClickBack() {
        viewModelScope.launch(Dispatchers.Default) {
            EventLogger.sendEventLog("select_category_back")
            _event.send(Event.OnClickBack)
        }
    }

    fun onClickCancel() {
        viewModelScope.launch(Dispatchers.Default) {
        }
    }

    /**
     * The log is sent after send returns, that is, after the view has received the event.
     */
    fun onClickItemCount(id: Int, count: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(
                Event.OnClickItemCount(
                    id, count
                )
            )
            EventLogger.sendEventLog("select_category_${id}_click_count")
        }
    }

    /**
     * Sends OnClickMyListItemCount carrying the learn level.
     */
    fun onClickMyListItemCount(learnLevel: Int, itemCount: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(
                Event.OnClickMyListItemCount(
                    learnLevel
                )
            )
        }
    }

    /**
     * Category tab: needs at least one checked row, fills the dialog list and then sends
     * OnClickSave. LearnLevel tab: handles the result itself and returns, sending
     * OnSelectFirstCategory or a snackbar. When nothing is checked, srt_category_toast is shown.
     */
    fun onClickSave() {
        viewModelScope.launch(Dispatchers.Default) {
            val selectedTab = _state.value.currentTab
            when(selectedTab) {
                SelectCategoryViewPagerAdapter.Page.Category -> {
                    EventLogger.sendEventLog("select_category_save_study")
                    if (_state.value.categories.filterIsInstance<Category.Normal>()
                            .any {
                                it.isChecked
                            }) {
                        // Runs before OnClickSave is sent, so selectedCategories is already set
                        // when the view reacts.
                        parseCategoryInDialogList()
                    } else {
                        _event.send(
                            Event.ShowSnackbar(R.string.srt_category_toast),
                        )
                        return@launch
                    }
                }
                SelectCategoryViewPagerAdapter.Page.LearnLevel -> {
                    EventLogger.sendEventLog("select_category_save_my_list")
                    if (_state.value.learnLevels.filterIsInstance<LearnLevel.Normal>()
                            .any {
                                it.isChecked
                            }) {
                        val checkedLearnLevel = _state.value.learnLevels.filterIsInstance<LearnLevel.Normal>()
                            .filter {
                                it.isChecked
                            }
                            .map {
                                it.copy()
                            }
                            .toMutableList()
                        // onClickLearnLevel keeps one level checked, so the first checked row is
                        // the chosen level.
                        val scr = SelectCategoryResult.LearnLevel(checkedLearnLevel.first().level)
                        // Example: choosing the favorite list with 0 items shows empty_msg, and
                        // neither the study order nor a result is saved.
                        if (checkedLearnLevel.first().itemCount == 0) {
                            Event.ShowSnackbar(R.string.empty_msg).run {
                                _event.send(this)
                            }
                        } else {
                            // Stored before the event is sent, so the setting matches when the
                            // view acts on the result.
                            SettingDataManager.setStudyOrder(_state.value.viewType.key)
                            _event.send(
                                Event.OnSelectFirstCategory(
                                    scr
                                )
                            )
                        }
                    } else {
                        _event.send(
                            Event.ShowSnackbar(R.string.srt_category_toast),
                        )
                    }
                    return@launch
                }
            }
            // The LearnLevel branch returns before this; the Category branch reaches it only when
            // a row is checked.
            _event.send(
                Event.OnClickSave(
                    selectedTab
                )
            )
        }
    }

    /**
     * The position is picked up by the collector in init, which sets currentTab.
     */
    fun changeTab(position: Int) = viewModelScope.launch {
        getSelectedTab().emit(position)
    }

    /**
     * Sends a Study result with the checked ids; if the clicked row is checked, it moves to the
     * front. The flag reports whether the first row has items. Example: checked [101, 205, 310]
     * and a click on 205 give [205, 101, 310]. With no row checked, first() throws
     * NoSuchElementException.
     */
    fun onClickFirstCategory(category: Category.Normal) {
        viewModelScope.launch(Dispatchers.Default) {
            val checkedCategoryItems = _state.value.categories.filterIsInstance<Category.Normal>()
                .filter { it.isChecked }
                .map {
                    it.copy()
                }.toMutableList()
            // 이미 선택된 category가 리스트에 포함되어 있는지 확인
            // 포함되어 있다면 지우고 맨 앞에 다시 넣음
            if (checkedCategoryItems.removeAll { it.id == category.id }) {
                checkedCategoryItems.add(0, category)
            }

            val scr = checkedCategoryItems.map { it.id } .let {
                SelectCategoryResult.Study(
                    it,
                    checkedCategoryItems.first().itemCount > 0
                )
            }
            SettingDataManager.setStudyOrder(_state.value.viewType.key)
            _event.send(Event.OnSelectFirstCategory(scr))
        }
    }

    /**
     * Same as the overload above, but for a row from the dialog list.
     */
    fun onClickFirstCategory(category: CategoryInDialog) {
        viewModelScope.launch(Dispatchers.Default) {
            val checkedCategoryItems = _state.value.categories.filterIsInstance<Category.Normal>()
                .filter { it.isChecked }
                .map {
                    it.copy()
                }.toMutableList()
            // 이미 선택된 category가 리스트에 포함되어 있는지 확인
            // 포함되어 있다면 지우고 맨 앞에 다시 넣음
            if (checkedCategoryItems.removeAll { it.id == category.id }) {
                // Only id and itemCount of this row are read below, so the other fields hold
                // defaults.
                checkedCategoryItems.add(0, Category.Normal(
                    isChecked = true,
                    headerId = 0,
                    id = category.id,
                    title = "",
                    itemCount = category.count,
                    baseExpression = "",
                    levelPercent = 0,
                ))
            }

            val scr = checkedCategoryItems.map { it.id }.let {
                SelectCategoryResult.Study(
                    it,
                    checkedCategoryItems.first().itemCount > 0
                )
            }
            SettingDataManager.setStudyOrder(_state.value.viewType.key)
            _event.send(Event.OnSelectFirstCategory(scr))
        }

    }
}
