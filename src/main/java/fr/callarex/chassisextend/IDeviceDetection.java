/*
 * Defines the contract for counting Panther modules, either over USB or over fibre from a list of
 * IP configurations. It also holds shared constants: a default UDP port and remote IP, plus a
 * table of negative error codes. Implementations return the number of modules detected.
 */
package fr.callarex.chassisextend;

import java.util.List;

public interface IDeviceDetection {

    /**
     * Interface fields are implicitly public, static and final, so every implementation and caller
     * shares these values.
     */
    static final int    DEFAULT_PANTHER_UDP_PORT        = 15560;
    static final String DEFAULT_PANTHER_IP              = "192.168.0.100";

    static final int    DEVICE_USB_ERROR_USB_2_PORT     = -666;

    /**
     * These codes run consecutively from -100 to -112, one per condition; the USB port code above
     * lies outside this range.
     */
    static final int    DEVICE_ERROR_INIT_FW_TIME_OUT          = -100;
    static final int    DEVICE_GENERIC_ERROR                   = -101;
    static final int    FW_FILE_NOT_FOUND                      = -102;
    static final int    OUT_OF_MEMORY                      = -103;
    static final int    USB_COM_ERROR                  = -104;
    static final int    BAD_HANDLE                  = -105;
    static final int    BAD_ER_ADRESS                  = -106;
    static final int    ER1_BITSTREAM_PROBLEM          = -107;
    static final int    ER2_BITSTREAM_PROBLEM          = -108;
    static final int    LVDS_ER_TO_COM_WINDOWS_TOO_SMALL  = -109;
    static final int    LVDS_ER_TO_COM_FAILED          = -110;
    static final int    LVDS_COM_TO_ER_FAILED          = -111;
    static final int    BAD_TRANSFER_SIZE              = -112;


    /**
     * @return le nombre de panther détectées
     */
    int detectUSB();

    /**
     * @return le nombre de panther détectées
     */
    int detectFibre(List<IDeviceIPConfig> listIpConfig);
}
