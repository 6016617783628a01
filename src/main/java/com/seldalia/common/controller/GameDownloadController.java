/*
 * Downloads a game's zip archive with FileDownloader, unpacks it into a folder named after the MD5
 * of its download URL, and records the result through GameDBUtil. The download URL is the lookup
 * key throughout: getGameDBEntity finds the stored record by it, and isNeedDownload decides
 * whether a fresh download is needed. Progress and outcome reach the caller only through the
 * DownloadListener methods, which are called from FileDownloader's task callbacks.
 */
package com.seldalia.common.controller;

import android.net.Uri;
import android.text.TextUtils;

import com.seldalia.common.dao.GameDBEntity;
import com.seldalia.common.entity.GameEntity;
import com.seldalia.common.util.FileUtil;
import com.seldalia.common.util.MD5Util;
import com.seldalia.common.util.db.GameDBUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import net.lingala.zip4j.exception.ZipException;

public class GameDownloadController {

    /**
     * Callbacks for download: onStart before the transfer, onProgress as a fraction, then
     * onSuccess or onFail.
     */
    public interface DownloadListener{

        void onStart();

        void onProgress(float progress);

        void onSuccess(GameDBEntity gameDBEntity);

        void onFail(Throwable throwable);

    }

    public static GameDBEntity getGameDBEntity(GameEntity gameEntity){
        return GameDBUtil.findGameDBByDownloadUrl(gameEntity.getDownloadUrl());
    }

    /**
     * True when no record exists for the URL or the stored URL differs from the entity's; false
     * means the earlier download is reused.
     */
    public static boolean isNeedDownload(GameEntity gameEntity){
        GameDBEntity gameDBEntity = getGameDBEntity(gameEntity);
        if (gameDBEntity==null){
            return true;
        }else if (!gameDBEntity.getDownloadUrl().equals(gameEntity.getDownloadUrl())){
            return true;
        }
        return false;
    }

    /**
     * 下载 + 解压
     */
    public static void download(final GameEntity gameEntity, String rootDirPath, final DownloadListener downloadListener){
        // Hashing the URL gives each distinct URL its own cache folder under rootDirPath.
        String dirName = MD5Util.getMD5String(gameEntity.getDownloadUrl());
        final GameDBEntity gameDBEntity = getGameDBEntity(gameEntity);
        if (isNeedDownload(gameEntity)) {
            // Deletes the previously recorded cache file before downloading again.
            if (gameDBEntity != null && !TextUtils.isEmpty(gameDBEntity.getCacheFilePath())) {
                new File(gameDBEntity.getCacheFilePath()).delete();
            }
            File cacheDir = new File(rootDirPath, dirName);
            // For a URL ending in /games/pack.zip, zipFileName is pack.zip and unZipDirName is
            // pack, so the zip is written to rootDirPath/<md5>/pack.zip and unpacked into
            // rootDirPath/<md5>/pack. The last path segment must contain a dot, or substring
            // throws.
            String zipFileName = Uri.parse(gameEntity.getDownloadUrl()).getLastPathSegment();
            final String unZipDirName = zipFileName.substring(0, zipFileName.lastIndexOf("."));
            final File zipFile = new File(cacheDir.getPath(), zipFileName);
            final File unZipDir = new File(cacheDir.getPath(), unZipDirName);
            // mkdirs also creates the cache folder that the zip file is written into.
            if (!unZipDir.exists()) {
                unZipDir.mkdirs();
            }
            downloadListener.onStart();
            FileDownloader.getImpl().create(gameEntity.getDownloadUrl())
                    .setTag(gameEntity.getDownloadUrl())
                    .setPath(zipFile.getPath())
                    .setListener(new FileDownloadListener() {
                        // pending, paused and warn make no listener calls.
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void started(BaseDownloadTask task) {
                            super.started(task);
                            // 监听到开始下载
                        }

                        // Reports the fraction downloaded, e.g. 512 of 2048 bytes gives 0.25.
                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // 下载中
                            downloadListener.onProgress(Float.valueOf(soFarBytes)/Float.valueOf(totalBytes));
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            try {
                                // 下载完成
                                FileUtil.unZip(zipFile.getPath(), unZipDir.getPath(), "");//解压下载包
                                // Reuses the old record's gid when one existed, and stores
                                // unZipDir plus unZipDirName, e.g. .../pack/pack, as the game
                                // path.
                                GameDBEntity newGameDBEntity = new GameDBEntity(gameDBEntity==null?null:gameDBEntity.getGid(), unZipDir.getPath()+ File.separator+unZipDirName, gameEntity);
                                GameDBUtil.saveGameDB(newGameDBEntity);//存储实体类
                                downloadListener.onSuccess(newGameDBEntity);
                            } catch (ZipException e) {
                                e.printStackTrace();
                                downloadListener.onFail(e);
                            }finally {
                                // The zip is deleted whether unpacking succeeded or failed; only
                                // ZipException is passed to onFail.
                                zipFile.delete();
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }

                        // Clears the task's downloaded data by id and path before reporting the
                        // failure.
                        @Override
                        protected void error(BaseDownloadTask task, Throwable throwable) {
                            // 下载失败
                            FileDownloader.getImpl().clear(task.getId(), task.getPath());
                            downloadListener.onFail(throwable);
                        }
                    }).start();
        }else {
            // When no download is needed, success is reported at once with the stored record,
            // without onStart or onProgress.
            downloadListener.onSuccess(gameDBEntity);
        }
    }

}
