package unnamed

import java.io.Serializable

/** The network diagnosis functions of RemoveObstaclesFragment (1-9 the problems, 10-15 the tools) with their titles. */
enum class DiagnosisType(val title: String) : Serializable {
    /**
     * Enums serialize by constant name, so renaming a constant breaks any serialized value holding
     * the old name.
     */
    function1("上不了网"),
    function2("网速慢"),
    function3("下载慢"),
    function4("打不开网页"),
    function5("玩游戏卡顿"),
    function6("看视频卡顿"),
    function7("看直播卡顿"),
    function8("网络优化"),
    function9("网络测速"),
    function10("IP查询"),
    function11("视频测速"),
    function12("游戏测速"),
    function13("直播测速"),
    function14("WiFi信号"),
    function15("蹭网检测")
}
