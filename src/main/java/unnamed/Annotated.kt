/*
 * Exposes a list of java.lang.annotation.Annotation objects from whatever implements it.
 */
package unnamed

import java.lang.annotation.Annotation

interface Annotated {
    val annotations: List<Annotation>
}
