package app.main

import app.preferences2.AppPreferences

/**
 * The main screen's one-time "started from command line" snackbar: its message is the launch
 * info CmdLineLaunchHandler stores in [preferences].
 */
class ShowStartFromCmdlineInfoSnackbarUseCase(val preferences: AppPreferences)
