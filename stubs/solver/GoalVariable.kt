// Stand-in for constraintlayout-core's SolverVariable as PriorityGoalRow's accessor prints it: its goal strengths (package-private there).
package solver

class GoalVariable(val name: String) {
    val strengths = FloatArray(9)

    override fun toString(): String = name
}
