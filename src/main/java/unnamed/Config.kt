package unnamed

/** Layouts a host app may give the sign-in award and withdrawal dialogs (0: the bundled one); see ConfigHolder. */
data class Config(
    var signAwardLayoutId: Int = 0,
    var withdrawalLayoutId: Int = 0
)
