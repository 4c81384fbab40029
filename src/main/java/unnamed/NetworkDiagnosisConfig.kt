/*
 * Holds one fixed set of display settings for a network diagnosis feature. These are layout and
 * drawable resource ids, colours converted from hex strings, column counts and spacings, the
 * primary and secondary option lists, the site lists, and the Chinese text for each check and
 * result. Every property is a val with an initializer, and the class takes no constructor
 * parameters, so every instance carries the same values. Properties written with get() have no
 * field of their own and return another property, so several names can share one value. Being
 * Serializable, an instance can be written whole through Java serialization, and only the stored
 * fields are written.
 */
package unnamed

import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.tools.R
import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a stored field changes it, and copies written with the old shape will then
 * fail to read back.
 */
class NetworkDiagnosisConfig : Serializable {
    val hideTitleBar: Boolean = false
    val hideBackButton: Boolean = false
    val titleBarColor: Int = 0
    val backIconRes: Int = 0
    val titleTextColor: Int = 0
    val pageBackgroundRes: Int = 0
    val lightStatusBar: Boolean = false
    val statusBarColor: Int = 0
    val rvDiagnosisPrimaryGridColumn: Int = 3
    /**
     * toColor runs once per instance during construction, so the stored Int is fixed from then on.
     * The same holds for every hex colour below.
     */
    val diagnosisOverlayColor: Int = "#00000000".toColor()
    val itemLayoutRes: Int = R.layout.item_diagnosis_option

    // 一级诊断选项
    val rvDiagnosisPrimaryItemDrawables: ArrayList<DiagnosisOption> = arrayListOf(
        DiagnosisOption(R.drawable.ic_no_internet_test, DiagnosisType.function1.title, DiagnosisType.function1, true),
        DiagnosisOption(R.drawable.ic_slow_net_test, DiagnosisType.function2.title, DiagnosisType.function2, true),
        DiagnosisOption(R.drawable.ic_slow_download_test, DiagnosisType.function3.title, DiagnosisType.function3),
        DiagnosisOption(R.drawable.ic_page_load_fail_test, DiagnosisType.function4.title, DiagnosisType.function4),
        DiagnosisOption(R.drawable.ic_game_default_test, DiagnosisType.function5.title, DiagnosisType.function5),
        DiagnosisOption(R.drawable.ic_video_default_test, DiagnosisType.function6.title, DiagnosisType.function6),
        DiagnosisOption(R.drawable.ic_live_default_test, DiagnosisType.function7.title, DiagnosisType.function7),
        DiagnosisOption(R.drawable.ic_network_optimize_test, DiagnosisType.function8.title, DiagnosisType.function8),
        DiagnosisOption(R.drawable.action_network_speed, DiagnosisType.function9.title, DiagnosisType.function9)
    )
    /**
     * The primary list above has nine entries and the secondary list below has six. Only the first
     * two primary entries pass true as the fourth DiagnosisOption argument; the rest use its
     * default.
     */
    val rvDiagnosisGridColumn: Int = 2
    val rvDiagnosisItemSpacing: Int = 10
    val rvDiagnosisSecondItemSpacing: Int = 10
    val detailBgColor: Int = "#00000000".toColor()
    val rvDiagnosisSecondItemLayoutRes: Int = R.layout.item_diagnosis_second_option

    // 二级诊断选项
    val rvDiagnosisSecondaryItemDrawables: ArrayList<DiagnosisOption> = arrayListOf(
        DiagnosisOption(R.drawable.ic_function10, DiagnosisType.function10.title, DiagnosisType.function10),
        DiagnosisOption(R.drawable.ic_function11, DiagnosisType.function11.title, DiagnosisType.function11),
        DiagnosisOption(R.drawable.ic_function13, DiagnosisType.function13.title, DiagnosisType.function13),
        DiagnosisOption(R.drawable.ic_function15, DiagnosisType.function15.title, DiagnosisType.function15),
        DiagnosisOption(R.drawable.ic_function12, DiagnosisType.function12.title, DiagnosisType.function12),
        DiagnosisOption(R.drawable.ic_function14, DiagnosisType.function14.title, DiagnosisType.function14)
    )
    /**
     * The secondary list is not in numeric order of its DiagnosisType values (10, 11, 13, 15, 12,
     * 14). Anything iterating it sees list position, not the type number.
     */
    val detectLayoutRes: Int = R.layout.layout_network_detect
    val autoDetect: Boolean = true

    /**
     * failColor and deadColor share the same hex value but are separate fields, so editing one
     * leaves the other unchanged.
     */
    val originColor: Int = "#426DFF".toColor()
    val failColor: Int = "#FF2828".toColor()
    val succColor: Int = "#3BD021".toColor()
    val goodColor: Int = "#21CC62".toColor()
    val standardColor: Int = "#3085FF".toColor()
    val poorColor: Int = "#FF501E".toColor()
    val badNetworkColor: Int = "#E40D0D".toColor()
    val extremeBadColor: Int = "#880E0E".toColor()
    val excellentColor: Int = "#1FBB22".toColor()
    val slowColor: Int = "#FF8A35".toColor()
    val deadColor: Int = "#FF2828".toColor()
    val systemWifiIcon: Int = R.drawable.ic_wifi
    val circleNormalIcon: Int = R.drawable.ic_circle_normal
    val customNetLayoutRes: Int = R.layout.layout_custom_net
    val customNetSpanCount: Int = 1
    val customNetItemSpacing: Int = 10
    val customNetBackgroundColor: Int = "#00000000".toColor()

    // 网速等级文案
    val speedLevelExcellent: String = "极好"
    /**
     * With speedLevelExcellent above, these make six level labels. passLabel, slowLabel and
     * fastLabel at the end of the class return three of them, so editing text here also changes
     * what those names return.
     */
    val speedLevelFast: String = "很快"
    val speedLevelNormal: String = "正常"
    val speedLevelSlow: String = "较慢"
    val speedLevelBad: String = "很差"
    val speedLevelVeryBad: String = "极差"

    /**
     * Each check has a pair of texts: an UnLoading text for the idle prompt and a Loading text
     * while that check runs. The game, video and live checks follow the same pairing with FirstStr
     * and CheckingHintStr.
     */
    val hintNonetUnLoading: String = "上不了网怎么办？"
    val hintNonetLoading: String = "正在帮您检测上不了网的问题"
    val hintSlowNetUnLoading: String = "网速太慢，经常卡顿"
    val hintSlowNetLoading: String = "正在帮您检测上网慢的问题"
    val hintSlowDownloadUnLoading: String = "下载文件慢"
    val hintSlowDownloadLoading: String = "正在帮您检测下载慢的问题"
    val hintPageLoadFailUnLoading: String = "打不开网页"
    val hintPageLoadFailLoading: String = "正在帮您检测打不开网页的问题"
    /**
     * Holds exactly one %s placeholder. Formatting it with String.format and no argument throws
     * MissingFormatArgumentException, and extra arguments are ignored. gameHintStr, videoHintStr
     * and liveHintStr follow the same rule.
     */
    val twoliststr: String = "您的网络连接正常，%s将对热门网站进行测速，请稍等…"
    val gameFirstStr: String = "玩游戏卡顿"
    val gameCheckingHintStr: String = "正在帮您检测玩游戏卡顿的问题"
    val gameHintStr: String = "您的网络连接正常，%s将对热门游戏进行测速，请稍等…"
    val videoFirstStr: String = "看视频卡顿"
    val videoCheckingHintStr: String = "正在帮您检测看视频卡顿的问题"
    val videoHintStr: String = "您的网络连接正常，%s将对热门视频进行测速，请稍等…"
    val liveFirstStr: String = "看直播卡顿"
    val liveCheckingHintStr: String = "正在帮您检测看直播卡顿的问题"
    val liveHintStr: String = "您的网络连接正常，%s将对热门直播进行测速，请稍等…"
    val hintOptimize: String = "我的网络需要优化吗？"
    val hintNetDetection: String = "开始检测您的网络"

    /**
     * Each ImageBeans pairs a drawable, a label and a host string. The same drawable and label can
     * appear in several lists, as the second and fourth entries here reappear in videoWebList.
     */
    val popularWebList: ArrayList<ImageBeans> = arrayListOf(
        ImageBeans(R.drawable.ic_sina_weibo_test, "新浪微博", "terraria.org"),
        ImageBeans(R.drawable.ic_zhi_hu_test, "知乎", "zhihu.com"),
        ImageBeans(R.drawable.ic_mine_player_test, "腾讯视频", "v.qq.com"),
        ImageBeans(R.drawable.ic_netflix_test, "爱奇艺", "iqiyi.com")
    )
    val gameWebList: ArrayList<ImageBeans> = arrayListOf(
        ImageBeans(R.drawable.ic_wangzhe_test, "王者荣耀", "pvp.qq.com"),
        ImageBeans(R.drawable.ic_lol_test, "英雄联盟手游", "terraria.org"),
        ImageBeans(R.drawable.ic_wuji_m_test, "穿越火线", "cfm.qq.com"),
        ImageBeans(R.drawable.ic_yuanshen_test, "原神", "terraria.org")
    )
    val videoWebList: ArrayList<ImageBeans> = arrayListOf(
        ImageBeans(R.drawable.ic_mine_player_test, "腾讯视频", "v.qq.com"),
        ImageBeans(R.drawable.ic_youku_test, "优酷", "youku.com"),
        ImageBeans(R.drawable.ic_netflix_test, "爱奇艺", "iqiyi.com"),
        ImageBeans(R.drawable.ic_xigua_test, "西瓜视频", "ixigua.com")
    )
    val liveWebList: ArrayList<ImageBeans> = arrayListOf(
        ImageBeans(R.drawable.ic_douyin_test, "抖音", "douyin.com"),
        ImageBeans(R.drawable.ic_kuaishou_test, "快手", "kuaishou.com"),
        ImageBeans(R.drawable.ic_huya_test, "虎牙直播", "huya.com"),
        ImageBeans(R.drawable.ic_douyu_test, "斗鱼", "douyu.com")
    )

    // 诊断结果文案
    val noWifiStr: String = "WiFi网络未连接。"
    /**
     * wifiLevelStr and refreshTestStr are complete sentences with no placeholders, so they can be
     * shown without formatting.
     */
    val gotNet: String = "网络连接正常，可以正常上网。"
    val wifiLevelStr: String = "信号强度较差，建议将上网设备移动至光猫/路由器附近(1米内最佳)，重新进行检测。"
    val refreshTestStr: String = "网速与周边网络使用人数、您的终端、路由器、网线均有关系，建议检查这些硬件设备。"
    /**
     * The two %s fill in argument order. For example, format(openUrlStr, "A", speedLevelSlow)
     * yields "A打开速度较慢，建议优化网络后重试。". urlSpeedFormat below takes one argument.
     */
    val openUrlStr: String = "%s打开速度%s，建议优化网络后重试。"
    val urlSpeedFormat: String = "打开速度：%s"

    /**
     * Six messages that run parallel to the six speed level labels, from best to worst.
     */
    val openSiteSpeedExcellent: String = "你的网速太棒了，网页蹭的一下就打开了"
    val openSiteSpeedFast: String = "哇塞，你打开的网页秒开，可以畅享上网冲浪自由的感觉"
    val openSiteSpeedNormal: String = "你打开网页速度正常，和大部分小伙伴速度一致"
    val openSiteSpeedMiddleSlow: String = "你打开网页速度较慢，需要你耐心等候"
    val openSiteSpeedSlow: String = "你打开网页速度很差，可能存在无法访问的情况"
    val openSiteSpeedBadSlow: String = "你打开网页速度极差，请优化网络后重试"

    val speedResultLayoutRes: Int = R.layout.layout_speed_result
    val speedResultSpanCount: Int = 1
    val showSpeedResultAdvice: Boolean = true
    val siteListLayoutRes: Int = R.layout.layout_site_list
    val siteListSpanCount: Int = 1
    /**
     * siteListDividerColor is also returned by lightGrayColor and dividerColor, so all three
     * always read the same value.
     */
    val siteListDividerColor: Int = "#F1F1F1".toColor()

    // 连接设备列表
    val deviceHeaderSpanCount: Int = 1
    /**
     * The header and item layouts come with separate span counts, both 1 here.
     */
    val deviceHeaderLayoutRes: Int = R.layout.header_connected_device
    val deviceLayoutRes: Int = R.layout.item_connected_device
    val deviceSpanCount: Int = 1
    val genericDeviceIcon: Int = R.drawable.ic_default
    val currentDeviceIcon: Int = R.drawable.ic_device_current
    val currentDeviceTextColor: Int = "#365EEC".toColor()
    val deviceTextColor: Int = "#36383E".toColor()
    /**
     * These three labels are also exposed as genericDeviceName, unknownDeviceName and
     * currentDeviceName. unknownText is returned again by unknownLabel.
     */
    val genericDeviceLabel: String = "通用设备"
    val unknownText: String = "未知"
    val currentDeviceLabel: String = "当前设备"

    val resultLayoutRes: Int = R.layout.item_result_section
    val footerLayoutRes: Int = R.layout.footer_speed_test_advice
    val resultSpanCount: Int = 1
    val showFooter: Boolean = true
    val appName: String = ""
    val loadingLayoutRes: Int = R.layout.layout_loading
    val emptyLayoutRes: Int = R.layout.layout_empty
    val emptyIcon: Int = R.drawable.ic_empty

    // The names RemoveObstaclesFragment and RemoveObstaclesActivity read, on the values above.

    // The diagnosis grid (primary) and the tools list (secondary): items, cell layouts, columns, spacing (dp), colours.
    val primaryItems: ArrayList<DiagnosisOption> get() = rvDiagnosisPrimaryItemDrawables
    /**
     * primaryItems and secondaryItems hand out the same ArrayList instances as the fields, not
     * copies. Adding to or removing from a list through either name is seen through the other.
     */
    val secondaryItems: ArrayList<DiagnosisOption> get() = rvDiagnosisSecondaryItemDrawables
    val mainLayoutRes: Int get() = itemLayoutRes
    val listItemLayoutRes: Int get() = rvDiagnosisSecondItemLayoutRes
    val displayCount: Int get() = rvDiagnosisPrimaryGridColumn
    /**
     * selectedIndex and neutralColor both return rvDiagnosisItemSpacing, so each reads 10 and they
     * change together if that initializer is edited.
     */
    val selectedIndex: Int get() = rvDiagnosisItemSpacing
    val neutralColor: Int get() = rvDiagnosisItemSpacing
    val clearColor: Int get() = diagnosisOverlayColor
    val columnCount: Int get() = rvDiagnosisGridColumn
    /**
     * gaugeMax and barCount both return rvDiagnosisSecondItemSpacing, so each reads 10.
     */
    val gaugeMax: Int get() = rvDiagnosisSecondItemSpacing
    val barCount: Int get() = rvDiagnosisSecondItemSpacing
    val overlayColor: Int get() = detailBgColor

    // What each function's screen is started with: ad type 0 (none), dark status-bar icons.
    val badgeRes: Int = 0
    /**
     * Unlike the getters above, these are stored constants with no link to any other property.
     */
    val isRunning: Boolean = true
    val pageOffset: Int = 0
    val isVisible: Boolean = true
    val emptyIconRes: Int = 0
    /**
     * Copied from autoDetect at construction. This works only because autoDetect is declared
     * earlier: Kotlin runs initializers in declaration order, so if this line moved above
     * autoDetect it would read false.
     */
    val isAutoDetect: Boolean = autoDetect
    val errorLayoutRes: Int = 0
    val columnSpan: Int = 1
    val itemGap: Boolean = true
    /**
     * emptyText, headerLayoutRes and cardLayoutRes are nullable and null here, so readers must
     * handle the null case.
     */
    val emptyText: String? = null
    val headerLayoutRes: Int? = null
    val pageCount: Int = 0
    val isEnabled: Boolean = true
    val rowCount: Int = 1
    val lightGrayColor: Int get() = siteListDividerColor
    val cardLayoutRes: Int? = null
    val spanCount: Int get() = siteListSpanCount
    val isChecking: Boolean = true
    val lineCount: Int = 1
    /**
     * backgroundRes and hintIconRes return the generic and current device icons, and brandColor
     * and darkTextColor return the two device text colours. All four follow any edit to those
     * fields.
     */
    val backgroundRes: Int get() = genericDeviceIcon
    val hintIconRes: Int get() = currentDeviceIcon
    val brandColor: Int get() = currentDeviceTextColor
    val darkTextColor: Int get() = deviceTextColor
    val genericDeviceName: String get() = genericDeviceLabel
    val unknownDeviceName: String get() = unknownText
    val currentDeviceName: String get() = currentDeviceLabel

    // The diagnosis page: step icons and colours, signal colours, and the rows of the tested sites.
    val connectedIconRes: Int = R.drawable.ic_step_done
    val disconnectedIconRes: Int = R.drawable.ic_step_failed
    val connectedColor: Int get() = succColor
    val disconnectedColor: Int get() = failColor
    val goodSignalColor: Int get() = goodColor
    val midSignalColor: Int get() = slowColor
    val badSignalColor: Int get() = badNetworkColor
    /**
     * itemTextColor shares deviceTextColor, so the site rows and the device list always use the
     * same text colour.
     */
    val itemTextColor: Int get() = deviceTextColor
    val itemSubTextColor: Int = "#999999".toColor()
    val itemAccentColor: Int get() = failColor
    val itemIconRes: Int get() = circleNormalIcon
    val itemBgRes: Int = 0
    /**
     * Holds the same drawable as disconnectedIconRes, but as a separate stored field, so changing
     * one does not change the other.
     */
    val itemAccentRes: Int = R.drawable.ic_step_failed
    val testingLabel: String = "测速中"
    /**
     * passLabel, slowLabel and fastLabel are getters over the speed level labels. testingLabel and
     * failLabel are stored text of their own.
     */
    val passLabel: String get() = speedLevelNormal
    val failLabel: String = "无法访问"
    val slowLabel: String get() = speedLevelSlow
    val fastLabel: String get() = speedLevelFast
    val unknownLabel: String get() = unknownText
    /**
     * These spacings are Float, unlike the Int spacing fields earlier.
     */
    val horizontalSpacingDp: Float = 0f
    val verticalSpacingDp: Float = 1f
    val dividerColor: Int get() = siteListDividerColor
}
