/*
 * Gates the indoor positioning helpers on the native flag IndoorJni.a and routes setPfWf, setRdnt
 * and getPfFr through one static lock. a(BDLocation) looks up a version record by building ID,
 * passes the converted fix to setPfWf and writes the result back into the location. a(String)
 * hands a map's grid and record values to setRdnt, and a(String, double, double) queries getPfFr
 * and returns the converted pair. b resets through resetPf.
 */
package com.baidu.location.indoor.mapversion.a;

import com.baidu.location.BDLocation;
import com.baidu.location.indoor.mapversion.IndoorJni;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class a {

	/**
	 * Held around every setPfWf, setRdnt and getPfFr call; unlock sits in finally, so a throwing
	 * native call cannot leave it held.
	 */
	private static Lock a_4 = new ReentrantLock();

	public static boolean a() {
		return IndoorJni.a;
	}

	public static synchronized boolean a(BDLocation bdLocation) {
		if (!a()) {
			return false;
		}
		// Looks up the record by the fix's building ID; with no record the location is left
		// unchanged and false is returned.
		com.baidu.location.indoor.mapversion.b.a.d versionInfo = com.baidu.location.indoor.mapversion.b.a.a().b(
				bdLocation.getBuildingID());
		if (versionInfo != null) {
			double wfx = versionInfo.a(bdLocation.getLongitude());
			double wfy = versionInfo.b(bdLocation.getLatitude());

			// Starts as {0, 0} so that if setPfWf throws, the positive check below fails and the
			// location stays untouched.
			double[] region = new double[] { 0, 0 };

			a_4.lock();
			try {
				region = IndoorJni.setPfWf(wfx, wfy);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				a_4.unlock();
			}

			// Both native outputs must be strictly positive to count as a result; a 0 on either
			// axis, as in the default pair, means no update.
			if (region[0] > 0 && region[1] > 0) {

				double lon = versionInfo.c(region[0]);
				double lat = versionInfo.d(region[1]);
				bdLocation.setLongitude(lon);
				bdLocation.setLatitude(lat);
				return true;
			}

		}
		return false;
	}

	public static synchronized boolean a(String mapid) {

		if (!a()) {
			return false;
		}

		com.baidu.location.indoor.mapversion.b.a.d versionInfo = com.baidu.location.indoor.mapversion.b.a.a()
				.b(mapid);
		if (versionInfo == null) {
			return false;
		}
		versionInfo.a("");
		short[][] g = versionInfo.g;
		double a = versionInfo.a().a;
		double b = versionInfo.a().b;

		// run-length encoding of the grid rows (built but not passed on)
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < g.length; i++) {

			short last = g[i][0];
			int num = 1;
			for (int j = 1; j < g[i].length; j++) {
				if (last != g[i][j]) {
					sb.append(num);
					sb.append("*");
					sb.append(last);
					sb.append(";");
					last = g[i][j];
					num = 1;
				} else {
					num++;
				}
			}
			sb.append(num);
			sb.append("*");
			sb.append(last);
			sb.append(";");
			if (i != g.length - 1) {
				sb.append("|");
			}
		}

		a_4.lock();
		try {
			IndoorJni.setRdnt(mapid, g, a, b, (int) versionInfo.f.g,
					(int) versionInfo.f.h);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			a_4.unlock();
		}

		// Returns true whenever a record exists, even if setRdnt threw, because the exception is
		// only printed.
		return true;
	}

	/**
	 * Mind the argument order: lat comes before lon here, getPfFr receives (lon, lat), and the
	 * returned pair is {lat, lon}. Returns null when the native flag is off, no record exists, or
	 * either output is not positive.
	 */
	public static synchronized double[] a(String mapid,
			double lat, double lon) {

		if (!a()) {
			return null;
		}

		com.baidu.location.indoor.mapversion.b.a.d versionInfo = com.baidu.location.indoor.mapversion.b.a.a()
				.b(mapid);
		if (versionInfo == null) {
			return null;
		}
		a_4.lock();
		double[] region = new double[] { 0, 0 };
		try {
			region[0] = 0;
			region[1] = 0;
			region = IndoorJni.getPfFr(lon, lat);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			a_4.unlock();
		}
		if (region[0] > 0 && region[1] > 0) {
			double lon_trans = versionInfo.c(region[0]);
			double lat_trans = versionInfo.d(region[1]);
			return new double[] { lat_trans, lon_trans };
		} else {
			return null;
		}
	}

	public static void b() {

		// Does nothing while the native flag is off; exceptions from resetPf are printed and
		// swallowed.
		if (!a()) {
			return;
		}

		try {
			IndoorJni.resetPf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
