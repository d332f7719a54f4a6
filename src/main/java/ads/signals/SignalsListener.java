/*
 * Contract for collecting signals for the given input keys and ad formats, reported through a
 * SignalsHandler.
 */
package ads.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalsListener {

  void collectSignals(Context context, String[] inputKeys, String[] adFormats, SignalsHandler collectorListener);

}
