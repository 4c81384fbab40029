package com.jallenia.tools.model

/** Traffic restriction rules (the screen that shows them is not in the tree). */
class RestrictionRulesModel
