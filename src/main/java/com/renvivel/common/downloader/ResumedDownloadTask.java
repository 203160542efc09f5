/*
 * Replays an earlier DownloadTask's chunk and copied-byte count in prepare, then continues the
 * download from that offset.
 */
package com.renvivel.common.downloader;

final class ResumedDownloadTask extends DownloadTask {

  private DownloadTask from;

  public ResumedDownloadTask(Builder builder,
      int downloadCount, int failureCount,
      DownloadTask from) {
    // a resumed task makes a single attempt
    super(builder, downloadCount, 0);
    this.from = from;
  }

  @Override
  public final void prepare() {
    copyFrom(from);
  }

}
