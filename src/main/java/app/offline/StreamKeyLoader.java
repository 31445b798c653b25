/*
 * Downloads a SmoothStreaming presentation through ExoPlayer's SegmentDownloader: the base class
 * fetches and parses the manifest into an SsManifest, and getSegments expands it into one segment
 * per format and chunk. The two shorter constructors rewrite the media URI into manifest form and
 * supply an SsManifestParser, and the shortest also runs work on the calling thread via
 * Runnable::run.
 */
package app.offline;

import cache.CacheDataSource;

import com.google.android.exoplayer2.offline.SegmentDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import manifest.SsManifest;
import manifest.SsManifestParser;

import media.MediaItem;

import upstream.DataSource;
import upstream.DataSpec;
import upstream.ParsingLoadable;

import util.Assertions;
import util.Util;

public final class StreamKeyLoader extends SegmentDownloader<SsManifest> {
    public StreamKeyLoader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory) {
        this(mediaItem, cacheDataSourceFactory, Runnable::run);
    }

    public StreamKeyLoader(MediaItem mediaItem, ParsingLoadable.Parser<SsManifest> manifestParser, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        super(mediaItem, manifestParser, cacheDataSourceFactory, executor);
    }

    public StreamKeyLoader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        // checkNotNull fails immediately when the item has no local configuration, because its URI
        // is needed to build the manifest address.
        this(mediaItem.buildUpon().setUri(Util.fixSmoothStreamingIsmManifestUri(Assertions.checkNotNull(mediaItem.localConfiguration).uri)).build(), new SsManifestParser(), cacheDataSourceFactory, executor);
    }

    @Override
    public List<SegmentDownloader.Segment> getSegments(DataSource dataSource, SsManifest periods, boolean removing) {
        ArrayList<SegmentDownloader.Segment> s = new ArrayList<>();
        // Each stream element adds formats × chunks segments; for example, 2 formats of 10 chunks
        // give 20 segments, each stamped with its chunk's start time.
        for (SsManifest.StreamElement period : periods.streamElements) {
            for (int i = 0; i < period.formats.length; i++) {
                for (int i2 = 0; i2 < period.chunkCount; i2++) {
                    s.add(new SegmentDownloader.Segment(period.getStartTimeUs(i2), new DataSpec(period.buildRequestUri(i, i2))));
                }
            }
        }
        return s;
    }
}
