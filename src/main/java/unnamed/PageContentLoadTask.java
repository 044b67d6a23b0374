/*
 * Loads one page's html for the culture saved in preferences and hands it to the callback. When
 * the network is connected, it posts a content query for the page, saves the first returned item's
 * content under the app's files directory and then passes it on. When offline, it reads that saved
 * copy, or the bundled asset at the same relative path if no copy exists. Both paths build the
 * path from the culture, lower-cased and split on underscore. The culture must therefore contain
 * an underscore, because both halves are used.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.PageContent;
import com.prinenor.jetstar.mobile.app.data.request.PageContentQuery;
import com.prinenor.jetstar.mobile.app.data.request.PageContentRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

/**
 * Fetches a page's html. If online, fetches it from the content API and stores a copy; if
 * offline, tries to read the stored copy, then defaults back to the copy in the assets folder.
 * When either fails, it fails gracefully.
 */
public final class PageContentLoadTask implements Runnable {
            /**
             * The context supplies the preferences, the files directory and the assets used by
             * both paths.
             */
            final Context context;
            final String page;
            final PageContentCallback callback;

            public PageContentLoadTask(Context context, String page, PageContentCallback callback) {
                this.context = context;
                this.page = page;
                this.callback = callback;
            }

            @Override
            public final void run() {
                // For example, a culture of en_AU becomes [en, au], and getPagePath puts the
                // region first, giving html/pages/au/en/<page>.html.
                final String culture = JsrPreferences.getCulture(context);
                final String[] split = culture.toLowerCase().split("_");
                // Connectivity is checked only once, and a failed online load reports failure
                // instead of falling back to the saved or bundled copy.
                if (AppUtils.isNetworkConnected()) {
                    final PageContentQuery pageContent = new PageContentQuery();
                    pageContent.setCulture(culture);
                    // The query takes an array of pages, and here it holds just this one.
                    pageContent.setPage(new String[]{page});
                    final PageContentRequest request = new PageContentRequest();
                    request.setPageContent(pageContent);
                    final JsonPostRequest postRequest =
                            new JsonPostRequest("https://mobile-hybrid.airline.example/Content.API/Api/content", request, Mapper.vanillaInstance);
                    AppUtils.addSessionHeader(postRequest);
                    // Redirects are followed, so the status checked below is that of the final
                    // response.
                    final HttpResponse execute = HttpClientHolder.executeFollowingRedirects(postRequest);
                    if (execute.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        try {
                            // Only the first item's content is used, and a null or empty array
                            // counts as failure with nothing written.
                            final PageContent[] array = Mapper.instance.readValue(execute.getEntity().getContent(), PageContent[].class);
                            if (array == null || array.length <= 0) {
                                callback.onFailure();
                                return;
                            }
                            final String content = array[0].getContent();
                            // mkdirs creates the region and language directories on the first
                            // save. FileOutputStream then truncates any earlier copy, so the
                            // newest content replaces it.
                            final File file = new File(context.getFilesDir() + "/" + PageContentLoader.getPagePath(split, page));
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                            final FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                // The content is stored as UTF-8 bytes, and the offline path reads
                                // this same file back.
                                fileOutputStream.write(content.getBytes("UTF-8"));
                            }
                            finally {
                                // Closing in finally releases the file even when the write throws,
                                // and that IOException then reaches the catch below.
                                fileOutputStream.close();
                            }
                            // Success is reported only after the copy is saved, so a failed save
                            // reports failure even though the content arrived.
                            callback.onSuccess(content);
                        }
                        catch (org.apache.http.ParseException ex3) {
                            callback.onFailure();
                            ex3.printStackTrace();
                        }
                        catch (IOException ex4) {
                            callback.onFailure();
                            ex4.printStackTrace();
                        }
                    }
                    else {
                        callback.onFailure();
                    }
                }
                else {
                    try {
                        // Reads the copy saved by an earlier online load, and a missing file falls
                        // through to the bundled asset.
                        final FileInputStream fileInputStream = new FileInputStream(context.getFilesDir() + "/" + PageContentLoader.getPagePath(split, page));
                        final String readStream;
                        try {
                            readStream = AppUtils.readStream(fileInputStream);
                        }
                        finally {
                            fileInputStream.close();
                        }
                        callback.onSuccess(readStream);
                    }
                    catch (FileNotFoundException ex) {
                        final AssetManager assets = context.getAssets();
                        try {
                            // Mode 2 is AssetManager.ACCESS_STREAMING, and the asset path matches
                            // the saved file's relative path.
                            final InputStream open = assets.open(PageContentLoader.getPagePath(split, page), 2);
                            final String readStream2;
                            try {
                                readStream2 = AppUtils.readStream(open);
                            }
                            finally {
                                open.close();
                            }
                            callback.onSuccess(readStream2);
                            return;
                        }
                        catch (IOException ex2) {
                            callback.onFailure();
                            ex2.printStackTrace();
                            return;
                        }
                    }
                    catch (IOException ex5) {
                        callback.onFailure();
                        ex5.printStackTrace();
                    }
                }
            }
        }
