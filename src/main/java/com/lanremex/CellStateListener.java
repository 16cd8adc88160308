/*
 * Copies telephony callbacks into fields of a shared LanreMex instance: the cell location with the
 * time it changed, an in-service flag with MCC and MNC parsed from the stored operator code, and a
 * signal strength. Each handler swallows exceptions, so a failure keeps earlier values.
 */
package com.lanremex;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class CellStateListener extends PhoneStateListener
{
	private LanreMex lanreMex;
	
	private CellStateListener(LanreMex lanreMex)
	{
		super();
		this.lanreMex = lanreMex;
	}
	
	// Package-visible constructor; the byte argument is not used.
	CellStateListener(LanreMex lanreMex, byte unused)
	{
		this(lanreMex);
	}
	
	@Override
	public final void onCellLocationChanged(CellLocation location)
	{
		try
		{
			lanreMex.lastCellChangeTime = System.currentTimeMillis();
			lanreMex.cellLocation = location;
			super.onCellLocationChanged(location);
		}
		catch(Exception ignore) {}
	}
	
	@Override
	public final void onServiceStateChanged(ServiceState serviceState)
	{
		try
		{

			// inService is set before parsing, so a parse failure leaves it true while mcc and mnc
			// keep their old values.
			if(serviceState.getState() == ServiceState.STATE_IN_SERVICE)
			{
				lanreMex.inService = true;
				String[] x = LanreMex.splitOperatorCode(lanreMex.networkOperator);
				lanreMex.mcc = Integer.parseInt(x[0]);
				lanreMex.mnc = Integer.parseInt(x[1]);
			}
			else lanreMex.inService = false;
			super.onServiceStateChanged(serviceState);
		}
		catch(Exception ignore) {}
	}
	
	@Override
	public final void onSignalStrengthsChanged(SignalStrength signalStrength)
	{
		try
		{
			if(lanreMex.isCdma)
				lanreMex.signalStrength = signalStrength.getCdmaDbm();
			else
			{
				lanreMex.signalStrength = signalStrength.getGsmSignalStrength();
				// 99 is the GSM unknown value; otherwise ASU maps to dBm, e.g. 31 gives 31*2-113 =
				// -51.
				if(lanreMex.signalStrength == 99)
					lanreMex.signalStrength = -1;
				else
					lanreMex.signalStrength = (lanreMex.signalStrength * 2) -113;
			}
			super.onSignalStrengthsChanged(signalStrength);
		}
		catch(Exception ignore) {}
	}
}
