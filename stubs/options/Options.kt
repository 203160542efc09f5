// Stand-in for the options a named repository is opened with (none are read).
package options

class Options
