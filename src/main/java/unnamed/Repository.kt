package unnamed

/** The state type the ralterix found view models name; their lists are bundled in code, so it holds nothing. */
class Repository : PageState<EmptyBase>()
