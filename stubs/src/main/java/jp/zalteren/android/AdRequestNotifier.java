// Stand-in for the ZalteRen SDK's notifier: what answered a request, handed to AdRequestListener.
package jp.zalteren.android;

public interface AdRequestNotifier {
}
