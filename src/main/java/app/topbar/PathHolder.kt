// Missing project class, written from its one user (ScreenLambda kind 0, the check mark drawn into a box): the path that
// is rewound and redrawn on each draw, the measure that walks it, and the segment path that receives the drawn part.
package app.topbar

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

class PathHolder {
    val path: Path = Path()
    val measure: PathMeasure = PathMeasure()
    val segment: Path = Path()
}
