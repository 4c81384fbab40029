/*
 * Interface with one method, dispose, for types that can be disposed.
 */
package unnamed

interface Disposable {
  fun dispose()
}
