package unnamed

/**
 * A callable with the function modifier flags. call takes the arguments positionally.
 */
public interface KFunctionLike<out R> : KCallableLike<R>, FunctionLike<R> {
    override fun call(vararg args: Any?): R

    /**
     * Indicates whether this function is a suspending function.
     */
    override val isSuspend: Boolean

    /**
     * Indicates whether `external` modifier is applied on this function.
     */
    public val isExternal: Boolean

    /**
     * Indicates whether `inline` modifier is applied on this function.
     */
    public val isInline: Boolean

    /**
     * Indicates whether `operator` modifier is applied on this function.
     */
    public val isOperator: Boolean

    /**
     * Indicates whether `infix` modifier is applied on this function.
     */
    public val isInfix: Boolean
}
