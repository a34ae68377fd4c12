package se.talrolor.garraro.data.utils

import com.opencsv.CSVReader
import com.opencsv.CSVReaderBuilder

import java.io.Reader

import se.talrolor.garraro.data.model.Brand

class CSVParser {
    companion object {
        fun toDataSet(reader: Reader): MutableList<Brand> {
            // The first line is skipped as a header. Column 0 is the vehicle type and column 1 is
            // the brand; any further columns are ignored.
            val csvReader: CSVReader = CSVReaderBuilder(reader).withSkipLines(1).build()
            val result = mutableListOf<Brand>()
            var nextRecord: Array<String>?
            while (csvReader.readNext().also { nextRecord = it } != null) {
                val vehicleType: String = nextRecord!![0]
                val brand: String = nextRecord!![1]
                result.add(Brand(vehicleType, brand))
            }
            return result
        }
    }
}
