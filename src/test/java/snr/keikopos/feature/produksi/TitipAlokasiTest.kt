/*
 * Checks the allocation helpers against fixed numbers; the local helper fixes total handover 1000,
 * fabric cost 600 and price 150.
 */
package snr.keikopos.feature.produksi

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class TitipAlokasiTest {
    private fun alokasi(serahTeralokasi: Double, hppTeralokasi: Double, qtyTahap: Double, qtyRencana: Double, tutup: Boolean = false) =
        hitungAlokasiTerimaTitip(1000.0, 600.0, serahTeralokasi, hppTeralokasi, qtyTahap, qtyRencana, 150.0, tutup)

    @Test
    fun alokasiTahapProrata() {
        // Four of ten planned gives 1000·4/10 = 400 and 600·4/10 = 240, while 4·150 = 600 is the
        // stage's commercial result.
        assertEquals(AlokasiTerimaTitip(400.0, 240.0, 600.0), alokasi(0.0, 0.0, 4.0, 10.0))
    }

    @Test
    fun alokasiTidakMelebihiSisaMaupunTotal() {
        // The prorata 400 and 240 are cut to what is still unallocated: 1000−800 = 200 and 600−500
        // = 100.
        assertEquals(AlokasiTerimaTitip(200.0, 100.0, 600.0), alokasi(800.0, 500.0, 4.0, 10.0))
    }

    @Test
    fun qtyTidakPositifTanpaBebanDanHasilTidakNegatif() {
        assertEquals(AlokasiTerimaTitip(0.0, 0.0, 600.0), alokasi(0.0, 0.0, 4.0, 0.0))
        assertEquals(AlokasiTerimaTitip(0.0, 0.0, 0.0), alokasi(0.0, 0.0, -2.0, 10.0))
    }

    @Test
    fun tutupSpkMelepasSeluruhSisaWalauQtyNol() {
        // Closing releases the whole remainder: 1000−300 = 700 and 600−100 = 500.
        assertEquals(AlokasiTerimaTitip(700.0, 500.0, 0.0), alokasi(300.0, 100.0, 0.0, 0.0, tutup = true))
    }

    @Test
    fun koreksiPenutupSisaTidakNegatif() {
        assertEquals(600.0 to 500.0, hitungKoreksiPenutupTitip(1000.0, 400.0, 600.0, 100.0))
        assertEquals(0.0 to 0.0, hitungKoreksiPenutupTitip(1000.0, 1200.0, 600.0, 700.0))
    }

    @Test
    fun bahanDiRekanan() {
        assertEquals(300.0, sisaNilaiSerahDiRekanan(500.0, 200.0))
        assertEquals(0.0, sisaNilaiSerahDiRekanan(200.0, 500.0))
        assertTrue(adaBahanDiRekanan(500.0, 200.0))
        // A remainder of 0.005 is expected to count as no material.
        assertFalse(adaBahanDiRekanan(100.0, 99.995))
    }
}
