/*
 * Wraps the imisccomm Binder service in a singleton that is created when the class loads. Both of
 * its calls return -1 instead of throwing when the service is absent or the remote call fails.
 */
package com.android.internal.misccomm;

import android.os.RemoteException;
import android.os.ServiceManager;

/*
 * Доступ к сервису imisccomm
 */
public final class MisccommManager {

    private static final MisccommManager INSTANCE =  new MisccommManager() ;
    private IMiscComm service;

    private MisccommManager() {
        // The service is looked up only here and never reassigned, so if this yields null, every
        // later call returns -1 for the life of the process.
        service = MisccommStub.asInterface(ServiceManager.getService("imisccomm"));
    }
    //вернуть текущий экземпляр объекта MisccommManager
    public static MisccommManager getInstance() {
        return INSTANCE;
    }
    // отправить команду сканеру
    public int  sendCommand(String command) {
       int result = -1;
       // The null check and the empty catch both leave the result at -1, so a caller cannot tell a
       // missing service from a failed call or from a service that itself answered -1.
       try {
           if (service != null)
               result = service.queryOption(command);
       } catch (RemoteException e) {
       }
       return result;
    }

    // нажать курок сканера
    public int  triggerScan(){
             int Result = -1;
               try {
                if (service != null) {
                   Result = service.getSymbolCount();
                }
           } catch (RemoteException e) {
           }
           return Result;
    }
}
