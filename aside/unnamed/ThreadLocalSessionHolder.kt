/*
 * Holds one Session per thread. getSession creates and stores one through
 * createCurrentThreadDispatcher when none is set, including after clearSession.
 */
package unnamed

object ThreadLocalSessionHolder {
  private val localSession = ThreadLocal<Session>()

  fun setSession(session: Session) {
    localSession.set(session)
  }

  fun getSession(): Session {
    var local = localSession.get()
    if (local == null) {
      local = createCurrentThreadDispatcher()
      localSession.set(local)
    }
    return local
  }

  fun clearSession() {
    localSession.set(null)
  }
}
