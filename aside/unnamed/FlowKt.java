/*
 * Gathers static entry points for building, transforming, collecting and launching flows, each
 * passing its arguments unchanged to one static method of another class and returning that result.
 * No state is kept here, so calls can be made in any order and all behavior comes from the target
 * classes. Builders return an Emitter and operators take an Emitter and return another, while
 * collectIn and flowOnContext take an Emitter and return an Object or a Job.
 */
package unnamed;

public final class FlowKt {

    /**
     * Goes to ChannelFlowBuilder.build with a block whose receiver is a ValueEmitter; flowBuilder
     * below goes to ChannelFlowBuilder.create with a Collector-receiver block instead.
     */
    public static final <T> Emitter<T> buildFlow(
            Function2<? super ValueEmitter<? super T>, ? super Continuation<? super Unit>, ?> function2) {
        return ChannelFlowBuilder.build(function2);
    }

    /**
     * Raw types throughout; capacity, bufferOverflow, the int overflow and obj pass untouched to
     * FlowOperators.bufferDefaultsImpl, a different target from the bufferImpl used by bufferFlow.
     */
    public static Emitter bufferDefaults$default(Emitter emitter, int capacity, BufferOverflow bufferOverflow, int overflow, Object obj) {
        return FlowOperators.bufferDefaultsImpl(emitter, capacity, bufferOverflow, overflow, obj);
    }

    public static final <T> Emitter<T> mapFlow(
            Emitter<? extends T> emitter,
            Function2<? super T, ? super Continuation<? super Unit>, ?> function2
    ) {
        return FlowTransforms.mapImpl(emitter, function2);
    }

    public static final <T> Lazy2<T> asStateFlow(
            StateSource<T> stateSource) {
        return StateFlowImpl.of(stateSource);
    }

    /**
     * Returns the Object from FlowChannelsKt.emitAll as is; the continuation is handed on, not
     * resumed here.
     */
    public static final <T> Object emitAll(
            ValueEmitter<? super T> valueEmitter,
            ReceiveChannel<? extends T> receiveChannel,
            Continuation<? super Unit> continuation
    ) {
        return FlowChannelsKt.emitAll(valueEmitter, receiveChannel, continuation);
    }

    public static final <T> Emitter<T> catchFlow(
            Emitter<? extends T> emitter,
            TriFunction<? super ValueEmitter<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ?> action
    ) {
        return FlowErrors.catchImpl(emitter, action);
    }

    public static final <T> Emitter<T> onCompletion(
            Emitter<? extends T> emitter,
            CoroutineContext context
    ) {
        return FlowOperators.onCompletionImpl(emitter, context);
    }

    public static final void cancelCollector(ValueEmitter<?> valueEmitter) {
        FlowErrors.cancelConsumed(valueEmitter);
    }

    public static final <T> Emitter<T> distinctFlow(
            Emitter<? extends T> emitter) {
        return FlowOperators.distinctImpl(emitter);
    }

    public static final <T> Emitter<T> bufferFlow(
            Emitter<? extends T> emitter, int i, BufferOverflow bufferOverflow) {
        return FlowOperators.bufferImpl(emitter, i, bufferOverflow);
    }

    public static final Object collectIn(
            Emitter<?> emitter,
            Continuation<? super Unit> continuation) {
        return FlowLauncher.collectImpl(emitter, continuation);
    }

    /**
     * Takes a CoroutineScope rather than a context and returns the Job that FlowLauncher.launchJob
     * gives back.
     */
    public static final <T> Job flowOnContext(
            Emitter<? extends T> emitter,
            CoroutineScope scope) {
        return FlowLauncher.launchJob(emitter, scope);
    }

    public static final <T> Emitter<T> flowBuilder(
            Function2<? super Collector<? super T>, ? super Continuation<? super Unit>, ?> function2) {
        return ChannelFlowBuilder.create(function2);
    }
}
